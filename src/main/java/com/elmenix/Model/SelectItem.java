package com.elmenix.Model;

/**
 * One user profile in the selection and settings lists.
 */
public class SelectItem
{
    private String name;

    public SelectItem(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}

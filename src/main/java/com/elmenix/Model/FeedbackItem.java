package com.elmenix.Model;

/**
 * One fixed feedback option; its name is the text sent by SMS.
 */
public class FeedbackItem
{
    private String name;

    public FeedbackItem(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}

package com.elmenix.Model.ExpandableListItem;

/**
 * One entry of a help group: its 1-based sequence within the group and its name.
 */
public class ChildItem
{
    private String sequence;
    private String name;

    public String getSequence()
    {
        return sequence;
    }

    public void setSequence(String sequence)
    {
        this.sequence = sequence;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}

package com.elmenix.Model.ExpandableListItem;

import java.util.ArrayList;

/**
 * A help group: its name and its numbered entries. The list starts empty, so entries can be
 * appended at once.
 */
public class GroupItem
{
    private String name;
    private ArrayList<ChildItem> list = new ArrayList<ChildItem>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public ArrayList<ChildItem> getList()
    {
        return list;
    }

    public void setList(ArrayList<ChildItem> list)
    {
        this.list = list;
    }
}

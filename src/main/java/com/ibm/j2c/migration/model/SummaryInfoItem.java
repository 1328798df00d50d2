package com.ibm.j2c.migration.model;

import java.util.ArrayList;

/*
 * A named summary item that may hold child items; children without their own
 * type take the type of this item.
 */
public class SummaryInfoItem
{

  private String itemName_;
  private ArrayList children_;
  private int itemType_ = -1;

  public SummaryInfoItem(String name)
  {
    itemName_ = name;
  }

  /**
   * A child whose type is still -1 (unset) takes this item's type at the moment it is added.
   * Changing this item's type later does not reach the child.
   */
  public void add(SummaryInfoItem item)
  {
    if (children_ == null)
    {
      children_ = new ArrayList(6);
    }
    children_.add(item);

    if (item.getItemType() == -1)
    {
      item.setItemType(itemType_);
    }
  }

  /**
   * The given type replaces whatever type the child held.
   */
  public void add(SummaryInfoItem item, int type)
  {
    if (children_ == null)
    {
      children_ = new ArrayList(6);
    }
    children_.add(item);
    item.setItemType(type);
  }

  public String getItemName()
  {
    return itemName_;
  }

  /**
   * Null until the first add.
   */
  public ArrayList getChildren()
  {
    return children_;
  }

  public void setItemType(int newType)
  {
    itemType_ = newType;
  }

  public int getItemType()
  {
    return itemType_;
  }
}

// Replacement for BaseRecyclerViewAdapterHelper: only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    private final List<T> subItems = new ArrayList<>();

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    public List<T> getSubItems() { return subItems; }

    public void addSubItem(T item) { subItems.add(item); }

    public abstract int getLevel();
}

// Replacement for BaseRecyclerViewAdapterHelper: only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    // Set on first use: Gson builds items without running field initialisers.
    private List<T> subItems;

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    public List<T> getSubItems() {
        if (subItems == null) subItems = new ArrayList<>();
        return subItems;
    }

    public void addSubItem(T item) { getSubItems().add(item); }

    public abstract int getLevel();
}

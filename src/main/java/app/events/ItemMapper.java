/*
 * Decides whether list items are hidden or enabled, and converts work items to view models.
 */
package app.events;

import items.ListItem;

import work.WorkItem;

import viewmodels.ItemViewModel;

public interface ItemMapper {
    boolean isHidden(ListItem item);

    boolean isEnabled(ListItem item);

    ItemViewModel toViewModel(WorkItem workItem);

}

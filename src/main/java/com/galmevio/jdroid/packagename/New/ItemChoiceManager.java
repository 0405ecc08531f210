/*
 * The adapter has to give stable ids, because the choice is stored as an id and found again by
 * scanning the positions. The constructor registers an observer that gets this manager, and
 * updateCheckedStates is the static hook for finding the id again with a new item count.
 */
package com.galmevio.jdroid.packagename.New;

import android.support.v7.widget.RecyclerView;

import unnamed.ItemCountObserver;

/**
 * Single-choice state of a list: remembers the chosen row by position and stable id, marks it
 * activated when bound, and finds it again by id after the data changes.
 */
public class ItemChoiceManager
{
	private final RecyclerView.Adapter adapter;
	private int checkedPosition = RecyclerView.NO_POSITION;
	private long checkedId = RecyclerView.NO_ID;

	public ItemChoiceManager(RecyclerView.Adapter adapter)
	{
		this.adapter = adapter;
		adapter.registerAdapterDataObserver(new ItemCountObserver(this));
	}

	public void onClick(RecyclerView.ViewHolder vh)
	{
		int old = checkedPosition;
		checkedPosition = vh.getAdapterPosition();
		checkedId = adapter.getItemId(checkedPosition);
		// The old row is redrawn so its activated mark clears, while the new row is marked
		// directly without a rebind.
		if (old != RecyclerView.NO_POSITION && old != checkedPosition) adapter.notifyItemChanged(old);
		vh.itemView.setActivated(true);
	}

	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
	{
		// Both true and false are set, so a recycled view never keeps an earlier row's mark.
		vh.itemView.setActivated(position == checkedPosition);
	}

	public int getSelectedItemPosition()
	{
		return checkedPosition;
	}

	public static RecyclerView.Adapter getAdapter(ItemChoiceManager manager)
	{
		return manager.adapter;
	}

	/**
	 * Moves the choice to the row that now holds the chosen id, or clears it when that id is gone.
	 */
	public static void updateCheckedStates(ItemChoiceManager manager, int count)
	{
		// Cleared first, so the choice ends up empty when the id is gone or was never set; if id
		// 42 moved from row 3 to row 5 after a sort, the scan stops at i = 5.
		manager.checkedPosition = RecyclerView.NO_POSITION;
		for (int i = 0; i < count && manager.checkedId != RecyclerView.NO_ID; i++)
		{
			if (manager.adapter.getItemId(i) == manager.checkedId)
			{
				manager.checkedPosition = i;
				break;
			}
		}
	}
}

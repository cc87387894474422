/*
 * Contract for a source of card views by position, with their count, the backing card items, a
 * base elevation and a shared elevation factor.
 */
package com.drarevel.school.interfaces;

import androidx.cardview.widget.CardView;

import com.drarevel.school.utils.CardItem;

import java.util.List;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int pos);

    int getCount();

    List<CardItem> getCardList();
}

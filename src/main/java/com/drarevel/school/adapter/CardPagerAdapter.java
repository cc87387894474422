/*
 * Supplies ViewPager pages, one inflated card_student view per CardItem showing its title and
 * text, and keeps the CardView of each live page by position so getCardViewAt can reach it. The
 * views list starts with one null slot per item. instantiateItem fills a slot and destroyItem
 * empties it, so a page that is not currently instantiated yields null. The first card inflated
 * sets baseElevation from its layout, and each card's maximum elevation is that value times
 * MAX_ELEVATION_FACTOR.
 */
package com.drarevel.school.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.CardAdapter;
import com.drarevel.school.utils.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The student cards of the parent's home pager, one page per CardItem.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final List<CardItem> cardList;
    private final List<CardView> views = new ArrayList<>();
    private float baseElevation;

    /**
     * The views slots are counted from cardList once, here, so cardList must not grow afterwards
     * or views.set in instantiateItem goes past the end.
     */
    public CardPagerAdapter(List<CardItem> cardList) {
        this.cardList = cardList;
        for (int i = 0; i < cardList.size(); i++) {
            views.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int pos) {
        return views.get(pos);
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public List<CardItem> getCardList() {
        return cardList;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the inflated root view itself, so an
        // identity check matches page and view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.card_student, container, false);
        ((TextView) view.findViewById(R.id.card_title)).setText(cardList.get(position).getTitle());
        ((TextView) view.findViewById(R.id.card_text)).setText(cardList.get(position).getText());
        CardView cardView = view.findViewById(R.id.card_view);
        // Zero means no card has been read yet, so the first inflated card's own elevation becomes
        // the base that every later card reuses.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(baseElevation * MAX_ELEVATION_FACTOR);
        views.set(position, cardView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Emptying the slot makes getCardViewAt return null for this page until it is instantiated
        // again.
        views.set(position, null);
    }
}

package com.cynevel.android.planet.card.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.planet.R;

import java.util.ArrayList;
import java.util.List;

import app.planet.model.IntHolder;

/**
 * The pages of the planet tab's pager. A holder of 2 is the card page: the row of cards, the card
 * settings button and its confirm button; its horizontal scroll is reported to the scroll listener.
 * Any other holder is the lead-in page the tab rotates away from.
 */
public class PlanetViewpagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int CARD_PAGE = 2;

    private final Activity activity;
    private final OnCardScrollListener scrollListener;
    private final InterfaceCardSetting cardSetting;
    private final PlanetCardAdapter cardAdapter;
    private List<IntHolder> list = new ArrayList<>();

    public PlanetViewpagerAdapter(Activity activity, OnCardScrollListener scrollListener,
                                  InterfaceCardSetting cardSetting, PlanetCardAdapter cardAdapter) {
        this.activity = activity;
        this.scrollListener = scrollListener;
        this.cardSetting = cardSetting;
        this.cardAdapter = cardAdapter;
    }

    public void setList(List<IntHolder> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View page = inflater.inflate(viewType == CARD_PAGE ? R.layout.planet_page_cards : R.layout.planet_page_lead_in, parent, false);
        if (viewType == CARD_PAGE) {
            RecyclerView cards = page.findViewById(R.id.planet_card_list);
            cards.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            cardAdapter.setRecyclerView(cards);
            cards.setAdapter(cardAdapter);
            cards.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    scrollListener.onScrolled(dx, dy);
                }
            });
            page.findViewById(R.id.cardSetting).setOnClickListener(v -> cardSetting.onCardSetting());
            page.findViewById(R.id.settingConfirm).setOnClickListener(v -> cardSetting.onFinishCardSetting());
        }
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnCardScrollListener {
        void onScrolled(int dx, int dy);
    }

    public interface InterfaceCardSetting {
        void onCardSetting();

        void onFinishCardSetting();
    }
}

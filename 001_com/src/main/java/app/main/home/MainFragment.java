package app.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynevel.android.main.MainActivity;
import com.cynevel.android.main.databinding.MainFragMainBinding;

import app.service.chat.ChatServiceProvider;
import app.service.planet.PlanetServiceProvider;
import app.service.publish.PublishServiceProvider;
import app.service.square.SquareServiceProvider;
import app.service.user.UserServiceProvider;
import app.shake.ShakeDetector;

/**
 * The home of MainActivity: the bottom tabs (planet 0, square 1, messages 2, me 3) over a pager of
 * the pages that each module's service hands out. A page whose module has no service registered
 * stays an empty Fragment, so its tab still shows.
 */
public class MainFragment extends Fragment {
    public static final int TAB_PLANET = 0;
    public static final int TAB_MESSAGE = 2;
    public static int currentTab;
    public MainFragMainBinding binding;
    public Fragment[] pages;
    public View[] tabs;
    public ShakeDetector shakeDetector;

    public static MainFragment newInstance(int index) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt(MainActivity.HOME_INDEX_KEY, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainFragMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pages = new Fragment[]{
                page(PlanetServiceProvider.getPlanetService() == null ? null : PlanetServiceProvider.getPlanetService().getPlanetFragment()),
                page(SquareServiceProvider.getSquareService() == null ? null : SquareServiceProvider.getSquareService().getSquareFragment()),
                page(ChatServiceProvider.getChatService() == null ? null : ChatServiceProvider.getChatService().getMsgFragment()),
                page(UserServiceProvider.getUserService() == null ? null : UserServiceProvider.getUserService().getMeFragment())};
        binding.mainViewpager.setNoScroll(true);
        binding.mainViewpager.setOffscreenPageLimit(pages.length - 1);
        binding.mainViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabs = new View[]{binding.mainTabPlanet, binding.mainTabSquare, binding.mainTabMsg, binding.mainTabMe};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        binding.mainTabCenter.setOnClickListener(v -> {
            if (PublishServiceProvider.getPublishService() != null) {
                PublishServiceProvider.getPublishService().toPublishPage(new Intent());
            }
        });
        selectTab(getArguments() == null ? TAB_PLANET : getArguments().getInt(MainActivity.HOME_INDEX_KEY, TAB_PLANET));
        shakeDetector = new ShakeDetector(this);
    }

    private static Fragment page(Fragment fragment) {
        return fragment != null ? fragment : new Fragment();
    }

    public void selectTab(int index) {
        if (index < 0 || index >= pages.length) {
            return;
        }
        currentTab = index;
        binding.mainViewpager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        binding.bgMeSelected.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * A later intent to MainActivity: home_index picks the tab, refreshPlanet refreshes the planet
     * page.
     */
    public void handleNewIntent(Intent intent) {
        if (intent == null || binding == null) {
            return;
        }
        if (intent.hasExtra(MainActivity.HOME_INDEX_KEY)) {
            selectTab(intent.getIntExtra(MainActivity.HOME_INDEX_KEY, TAB_PLANET));
        }
        if (intent.getBooleanExtra(MainActivity.REFRESH_PLANET_ACTION, false)) {
            refreshPlanet();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shakeDetector != null) {
            shakeDetector.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shakeDetector != null) {
            shakeDetector.unregister();
        }
    }

    /**
     * Shaking the phone on the planet tab refreshes the planet.
     */
    public void onShake() {
        refreshPlanet();
    }

    private void refreshPlanet() {
        if (PlanetServiceProvider.getPlanetService() != null && pages != null) {
            PlanetServiceProvider.getPlanetService().refreshPlanet(pages[TAB_PLANET]);
        }
    }

    /**
     * The messages page gets the first chance to consume back while its tab shows.
     */
    public boolean onBackPressed() {
        return pages != null && currentTab == TAB_MESSAGE && ChatServiceProvider.getChatService() != null
                && ChatServiceProvider.getChatService().onBackPress(pages[TAB_MESSAGE]);
    }

    public void updateUnreadCount() {
        if (pages != null && ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().refreshReadState(pages[TAB_MESSAGE]);
        }
    }

    public void setToolBarMaskVisible(boolean visible) {
        if (binding != null) {
            binding.toolBarMask.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

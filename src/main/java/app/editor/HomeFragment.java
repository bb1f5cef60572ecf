/*
 * Builds the home screen: a three-page ViewPager2 of frame lists tied to a TabLayout, plus a
 * settings icon whose clicks go to an EditorClickListener. TabPagerAdapter creates a new fragment
 * for each page position, and the TabLayoutMediator titles each tab from TAB_TITLES by that same
 * index, so the array and the adapter must keep the same order and count.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import adapters.EditorClickListener;
import newyear.photo.frame.editor.R;

public class HomeFragment extends Fragment {

  public static final int DEFAULT_TAB = 0;
  public static final String[] TAB_TITLES = {"For You", "Popular", "Recent"};
  public TabLayout tabLayout;
  public ViewPager2 viewPager;
  public Activity activity;
  public ImageView settingImage;

  @Override
  public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    settingImage = view.findViewById(R.id.imgSetting);
    tabLayout = view.findViewById(R.id.tabLayout);
    viewPager = view.findViewById(R.id.viewPager);

    // Swiping is off, so the page changes only when a tab is selected.
    viewPager.setUserInputEnabled(false);

    // These hand-added tabs remain only when there is no activity; otherwise attaching the
    // TabLayoutMediator below removes them and rebuilds one tab per adapter page.
    tabLayout.addTab(tabLayout.newTab().setText("For You"));
    tabLayout.addTab(tabLayout.newTab().setText("Popular"));
    tabLayout.addTab(tabLayout.newTab().setText("Recent"));
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    if (getActivity() != null) {
      final TabPagerAdapter adapter = new TabPagerAdapter(getActivity());
      viewPager.setAdapter(adapter);

      // link the tabs with the pager
      new TabLayoutMediator(tabLayout, viewPager,
          (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
    }

    settingImage.setOnClickListener(new EditorClickListener(this, 2));
    return view;
  }



  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the host context is not an Activity.
    activity = (Activity) context;

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  public static final class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(FragmentActivity fragmentActivity) {
      super(fragmentActivity);
    }

    @Override
    public final int getItemCount() {
      // Fixed at three to match TAB_TITLES; the mediator indexes that array by position, so a
      // larger count would read past its end.
      return 3;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
      switch (position) {
        case 0:
          return new FrameListFragment();
        case 1:
          return new PopularFrameFragment();
        // Position 2 and any higher position give the recent list.
        default:
          return new RecentFrameFragment();
      }
    }
  }
}

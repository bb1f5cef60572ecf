/*
 * Handles the sticker-group list response for StickerActivityLibSticker. The JSON array is parsed
 * with Gson into ListSticker groups. If hasTargetFolder is set, the group whose folder matches
 * targetFolder, ignoring case, is moved to the front. Then the pager adapter, tab icons and
 * indicator are set up, and the saved currentPage is shown. Both outcomes hide the loading view
 * first.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import newyear.libsticker.StickerActivityLibSticker;

public final class StickerListCallback extends ApiManager.ResponseCallback {
    public final StickerActivityLibSticker activity;

    public StickerListCallback(StickerActivityLibSticker onlineStickerCameraPicActivity) {
        activity = onlineStickerCameraPicActivity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingView.setVisibility(View.GONE);

        // An empty body makes Gson return null, and Arrays.asList then throws; malformed JSON
        // throws from Gson.
        ListSticker[] stickerFolderArray = new Gson().fromJson(response, ListSticker[].class);
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list, and the reorder
        // below removes and inserts.
        activity.stickerGroups = new ArrayList<>(Arrays.asList(stickerFolderArray));

        List<ListSticker> groups = activity.stickerGroups;
        if (groups != null && !groups.isEmpty()) {
            // 把目标分组移到第一位
            if (activity.hasTargetFolder) {
                String targetFolder = activity.targetFolder;
                int cellGroupsSize = groups.size();
                // Example: with folders a, b, c and targetFolder "B", b is removed from index 1
                // and put at 0, giving b, a, c; only the first match moves, and with no match the
                // order stays.
                for (int i = 0; i < cellGroupsSize; i++) {
                    ListSticker group = groups.get(i);
                    if (group.getFolder().equalsIgnoreCase(targetFolder)) {
                        groups.remove(i);
                        groups.add(0, group);
                        break;
                    }
                }
            }
        }

        activity.stickerGroups = groups;
        List<ListSticker> shownGroups = activity.stickerGroups;
        if (shownGroups != null && !shownGroups.isEmpty()) {
            activity.selectTab(0);
            activity.viewPager.setAdapter(activity.new StickerPagerAdapter(activity.getSupportFragmentManager()));
            String[] StickerGroupIcons = new String[shownGroups.size()];
            ArrayList<String> iconFolders = new ArrayList<>();
            // Icons keep the group order, so tab i shows the icon of group i.
            for (ListSticker group : shownGroups) {
                iconFolders.add(group.getIcon());
            }
            StickerGroupIcons = iconFolders.toArray(StickerGroupIcons);
            activity.tabIndicator.setFolderIcon(StickerGroupIcons);
            activity.tabIndicator.setViewPager(activity.viewPager);
            activity.tabIndicator.setVisibility(View.VISIBLE);

            // ViewPager clamps a currentPage outside the group count to the nearest valid page.
            activity.viewPager.setCurrentItem(activity.currentPage);
        }
    }

    @Override
    public void onError() {
        // On failure only the spinner is hidden; the pager and tabs stay unset.
        activity.loadingView.setVisibility(View.GONE);
    }
}

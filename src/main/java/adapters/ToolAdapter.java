/*
 * Shows a row of tools for the selected piece of a collage and runs the chosen tool against the
 * CollageActivity passed in as listener. A click reads the tapped tool's action id, maps it
 * through AdSlotMapper.ordinal and switches on the result. Most cases change the selected
 * CollageGridItem's matrix in place, then refresh it and redraw the view. Other cases start a
 * filter preview, open a crop dialog or launch the photo picker.
 */
package adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.editor.CropFragment;
import collage.CollageGridItem;
import mapping.AdSlotMapper;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.activities.PhotoPickerActivity;
import newyear.photo.frame.editor.editor.CustomGridView;
import util.MatrixUtil;
import util.PermissionUtil;
import views.ViewInflater;

//điều khiển thao tác màn hình mầu ghép ảnh bên trong
public final class ToolAdapter extends RecyclerView.Adapter {

    public ArrayList<ToolItem> tools = new ArrayList();
    /**
     * Must be a CollageActivity, since every click casts it to one.
     */
    public ToolListener listener;

    public interface ToolListener {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_collage_second_tool, viewGroup, false));
    }

    public ToolAdapter(ToolListener listener) {
        this.listener = listener;
        // The third argument is an action id. Clicks switch on AdSlotMapper.ordinal of that id,
        // not on the id itself. The order of these lines is the display order.
        tools.add(new ToolItem("Change", R.drawable.ic_replce, 37));
        tools.add(new ToolItem("Vertical", R.drawable.ic_flip_vertical, 13));
        tools.add(new ToolItem("Horizontal", R.drawable.ic_flip_horizontal, 14));
        tools.add(new ToolItem("Rotate",R.drawable.ic_rotate_right, 12));
        tools.add(new ToolItem("Crop", R.drawable.ic_crop, 20));
        tools.add(new ToolItem("Filter", R.drawable.ic_collage_filter, 17));
    }


    public final int getItemCount() {
        return tools.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolViewHolder holder = (ToolViewHolder) viewHolder;
        ToolItem tool = tools.get(i);
        holder.label.setText(tool.label);
        holder.icon.setImageResource(tool.iconRes);
    }

    public final class ToolItem {
        public String label;
        public int iconRes;
        public int actionId;

        public ToolItem(String str, int i, int i2) {
            label = str;
            iconRes = i;
            actionId = i2;
        }
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ToolViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_tool_icon);
            label = view.findViewById(R.id.text_view_tool_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the list built in the constructor, the layout position is the index of
                    // the tapped tool.
                    int actionId = tools.get(getLayoutPosition()).actionId;
                    CollageActivity activity = (CollageActivity) listener;
                    switch (AdSlotMapper.ordinal(actionId)) {
                        case 11: {
                            // rotate the selected piece by 90 degrees and keep it covering its area
                            CustomGridView collageView = activity.collageView;
                            CollageGridItem item = collageView.selectedItem;
                            // Does nothing when no piece is selected.
                            if (item != null) {
                                // Turns the image a quarter turn about the centre of its area, so
                                // it stays over the same cell.
                                item.matrix.postRotate(90.0F, item.area.centerX(), item.area.centerY());
                                float minScale = MatrixUtil.getMinScale(item);
                                // Grows the image when the turn leaves it below the minimum scale
                                // MatrixUtil gives for this item. It scales by the ratio about its
                                // centre, so a scale of 0.8 against a minimum of 1.0 gives a
                                // factor of 1.25.
                                if (item.getScale() < minScale) {
                                    PointF center = new PointF();
                                    center.set(item.getCenter());
                                    item.postScale(minScale / item.getScale(), minScale / item.getScale(), center);
                                }
                                // Coverage is checked in the image's unrotated frame. Both the
                                // image's mapped corners and the area's corners are turned back by
                                // the current rotation, and then their bounding boxes are
                                // compared.
                                float rotation = item.getRotation();
                                Matrix matrix = MatrixUtil.tempMatrix;
                                matrix.reset();
                                matrix.setRotate(-rotation);
                                float[] rotatedPoints = new float[8];
                                float[] rotatedArea = new float[8];
                                // Recomputes mappedPoints after the rotation and scaling, so the
                                // check uses the current corners.
                                item.matrix.mapPoints(item.mappedPoints, item.points);
                                matrix.mapPoints(rotatedPoints, item.mappedPoints);
                                matrix.mapPoints(rotatedArea, MatrixUtil.cornerPoints(item.area.getRect()));
                                // The image is shifted back only when it no longer contains the
                                // whole area.
                                if (!MatrixUtil.boundingRect(rotatedPoints).contains(MatrixUtil.boundingRect(rotatedArea))) {
                                    matrix.reset();
                                    matrix.setRotate(-item.getRotation());
                                    item.matrix.mapPoints(item.mappedPoints, item.points);
                                    float[] mapped = item.mappedPoints;
                                    float[] imagePoints = Arrays.copyOf(mapped, mapped.length);
                                    float[] areaPoints = MatrixUtil.cornerPoints(item.area.getRect());
                                    matrix.mapPoints(imagePoints);
                                    matrix.mapPoints(areaPoints);
                                    RectF imageRect = MatrixUtil.boundingRect(imagePoints);
                                    RectF areaRect = MatrixUtil.boundingRect(areaPoints);
                                    // Each offset keeps only a gap where an image edge sits inside
                                    // the area: a positive left or top, or a negative right or
                                    // bottom. Other values are clamped to zero. For example, an
                                    // image spanning 10 to 110 over an area spanning 0 to 100
                                    // gives left 10 and right clamped to 0, so the x sum is 10.
                                    float left = imageRect.left - areaRect.left;
                                    float top = imageRect.top - areaRect.top;
                                    float right = imageRect.right - areaRect.right;
                                    float bottom = imageRect.bottom - areaRect.bottom;
                                    float[] offsets = {left <= 0.0F ? 0.0F : left, top <= 0.0F ? 0.0F : top,
                                            right >= 0.0F ? 0.0F : right, bottom >= 0.0F ? 0.0F : bottom};
                                    // Turns the offsets back to screen orientation. setRotate has
                                    // no pivot here, so it rotates about the origin and the
                                    // offsets act as directions.
                                    matrix.reset();
                                    matrix.setRotate(item.getRotation());
                                    matrix.mapPoints(offsets);
                                    // Moves the image by the negated sums, pulling the uncovered
                                    // edge onto the area edge. In the example above, a shift of
                                    // -10 places the image at 0 to 100.
                                    item.translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
                                }
                                collageView.selectedItem.refresh();
                                collageView.invalidate();
                            }
                            break;
                        }
                        case 12: {
                            CustomGridView collageView = activity.collageView;
                            CollageGridItem item = collageView.selectedItem;
                            if (item != null) {
                                // Mirrors the image top to bottom about the area's centre, so it
                                // flips in place within its cell.
                                item.matrix.postScale(1.0F, -1.0F, item.area.centerX(), item.area.centerY());
                                collageView.selectedItem.refresh();
                                collageView.invalidate();
                            }
                            break;
                        }
                        case 13: {
                            CustomGridView collageView = activity.collageView;
                            CollageGridItem item = collageView.selectedItem;
                            if (item != null) {
                                // Mirrors the image left to right about the area's centre.
                                item.matrix.postScale(-1.0F, 1.0F, item.area.centerX(), item.area.centerY());
                                collageView.selectedItem.refresh();
                                collageView.invalidate();
                            }
                            break;
                        }
                        case 16:
                            // FilterPreviewTask is an inner class of the activity, so it is
                            // created with the activity.new form.
                            activity.new FilterPreviewTask().execute(new Void[0]);
                            break;
                        case 19:
                            // The crop dialog opens only when getQueShotGrid has a drawable, which
                            // the cast assumes is a BitmapDrawable. The activity receives the crop
                            // as the fragment's listener.
                            if (activity.collageView.getQueShotGrid().drawable != null) {
                                Bitmap bitmap = ((BitmapDrawable) activity.collageView.getQueShotGrid().drawable).getBitmap();
                                CropFragment cropFragment = new CropFragment();
                                cropFragment.bitmap = bitmap;
                                cropFragment.listener = activity;
                                cropFragment.show(activity.getSupportFragmentManager(), "CropFragment");
                            }
                            break;
                        case 36: {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The picker is asked for a single photo, with no preview and no
                            // camera.
                            bundle.putInt("MAX_COUNT", 1);
                            bundle.putBoolean("PREVIEW_ENABLED", false);
                            bundle.putBoolean("SHOW_CAMERA", false);
                            bundle.putBoolean("MAIN_ACTIVITY", true);
                            // The picker starts only when PermissionUtil.hasPermission returns
                            // true; otherwise the tap does nothing here. The result returns to the
                            // activity's onActivityResult with request code 233.
                            if (PermissionUtil.hasPermission(activity)) {
                                intent.setClass(activity, PhotoPickerActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivityForResult(intent, 233);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }
}

/*
 * Shows one category's box list as a padded RecyclerView created in code and refreshes it from
 * getHomeBoxList. The category comes from the "typeId" argument; onResume, setArguments and
 * notifyDataSetChanged each reload only while the fragment is visible and the adapter exists,
 * replacing the adapter's data on success. Tapping a row opens the detail screen for that box's
 * id.
 */
package com.telvito.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.adapters.OpenBoxListAdapter;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.util.ApiHttpUtil;

import java.util.List;

/**
 * 首页商品列表视图
 */
public class RecycleViewFrag extends Fragment {
    private OpenBoxListAdapter openBoxListAdapter;
    /**
     * Stored category id, set from the arguments and used by onResume and setArguments when
     * reloading.
     */
    private int typeId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Without arguments or a context no list is built and the adapter stays null, so every
        // reload path is skipped.
        if (getArguments() != null) {
            typeId = getArguments().getInt("typeId");
            if (getContext() != null) {
                RecyclerView recyclerView = new RecyclerView(getContext());
                recyclerView.setBackgroundColor(Color.parseColor("#FFF6EC"));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(
                            new ListSpaceItemDecoration(12).setShowSpace(true, true));
                }
                openBoxListAdapter = new OpenBoxListAdapter();
                recyclerView.setAdapter(openBoxListAdapter);
                // The item at the tapped position is cast to BoxEntity, so the adapter must only
                // hold BoxEntity items.
                openBoxListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    BoxEntity boxEntity =
                            (BoxEntity) openBoxListAdapter.getData().get(position);
                    Navigator.openBoxDetail(getContext(), boxEntity.getId());
                });

                // Converts 16 dp to pixels, rounding by adding 0.5 before truncation: at density
                // 2.75 this is 44 + 0.5 = 44.5, giving 44 px of side padding.
                int dpToPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics()) + 0.5f);
                recyclerView.setPadding(dpToPx, 0, dpToPx, 0);
                return recyclerView;
            }
        }
        // Falls back to Fragment's default view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while shown, so returning to the screen refreshes the list.
        if (isVisible() && openBoxListAdapter != null) {
            ApiHttpUtil.getHomeBoxList(typeId, new ApiHttpUtil.Callback<List<BoxEntity>>() {
                @Override
                public void onSuccess(List<BoxEntity> data) {
                    openBoxListAdapter.setNewInstance(data);
                }
            });
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // The new typeId is always stored; a request is made only if the list already exists and
        // is shown, otherwise the stored id is loaded later by onResume.
        if (args != null) {
            typeId = args.getInt("typeId");
            if (isVisible() && openBoxListAdapter != null) {
                ApiHttpUtil.getHomeBoxList(typeId, new ApiHttpUtil.Callback<List<BoxEntity>>() {
                    @Override
                    public void onSuccess(List<BoxEntity> data) {
                        openBoxListAdapter.setNewInstance(data);
                    }
                });
            }
        }
    }

    /**
     * Loads the given typeId without storing it in the field, so a later onResume reloads the
     * stored category instead.
     */
    public void notifyDataSetChanged(int typeId) {
        if (isVisible() && openBoxListAdapter != null) {
            ApiHttpUtil.getHomeBoxList(typeId, new ApiHttpUtil.Callback<List<BoxEntity>>() {
                @Override
                public void onSuccess(List<BoxEntity> data) {
                    openBoxListAdapter.setNewInstance(data);
                }
            });
        }
    }
}

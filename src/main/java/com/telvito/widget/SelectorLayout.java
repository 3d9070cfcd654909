/*
 * Restyles this ConstraintLayout and some of its child TextViews to match a named selector type,
 * using comma-separated lists read from XML attributes. The constructor parses the type names,
 * background colors, background drawables, stroke colors, child ids and grouped child text colors
 * into lists. All of these lists are indexed by the position of a type in the type list.
 * onFinishInflate turns the child ids into views, and setSelectorType finds a type's position and
 * hands it to setStyle, which applies the entry at that position from every list. Both the
 * constructor and onFinishInflate apply position 0 as the starting style.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;
import com.telvito.util.ColorUtil;
import com.telvito.util.ShapeUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectorLayout extends ConstraintLayout {
    private int layoutCornerRadius;
    private int layoutStrokeWidth;
    /**
     * The index of a name in this list is the position used to pick an entry from every other
     * list, so all the lists must be written in the same type order.
     */
    private ArrayList<String> selectorTypeList=new ArrayList<>();
    private ArrayList<Integer> layoutBgColorList=new ArrayList<>();
    private ArrayList<Drawable> layoutBgDrawableList=new ArrayList<>();
    private ArrayList<Integer> layoutStrokeColorList=new ArrayList<>();

    /**
     * Filled only in onFinishInflate, in the same order as childIdList. An entry is null when
     * findViewById finds no view with that id.
     */
    private ArrayList<View> childViewList=new ArrayList<>();
    private ArrayList<Integer> childIdList=new ArrayList<>();
    /**
     * Holds one inner list per child id, and each inner list holds one text color per selector
     * type.
     */
    private ArrayList<ArrayList<Integer>> childTextColorGroupList=new ArrayList<>();




    public SelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if(attrs!=null){
            TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SelectorLayout);

            //原始值
            String strLayoutSelecterType=typedArray.getString(7);
            String strLayoutBgColor=typedArray.getString(2);
            String strLayoutBgDrawable=typedArray.getString(3);
            String strLayoutStrokeColor=typedArray.getString(5);

            // When the stroke width is 0, the stroke colors are never parsed, so setStyle passes a
            // stroke color of 0.
            layoutStrokeWidth=typedArray.getDimensionPixelSize(6,0);
            layoutCornerRadius=typedArray.getDimensionPixelSize(4,0);
            String strChildIds=typedArray.getString(1);
            String strChildTextColor=typedArray.getString(0);

            typedArray.recycle();

            if(strLayoutSelecterType!=null){
                String[] selecterTypes=strLayoutSelecterType.split(",");
                selectorTypeList=new ArrayList<>(Arrays.asList(selecterTypes));
            }

            if (strLayoutBgColor!=null) {
                String[] bgColors=strLayoutBgColor.split(",");
                for(int i=0,length=bgColors.length;i<length;i++){
                    layoutBgColorList.add(ColorUtil.formatColor(bgColors[i]));
                }
            }

            if(strLayoutBgDrawable!=null){
                String[] bgDrawables=strLayoutBgDrawable.split(",");
                for(String strLayoutBgDrawableStyle:bgDrawables){
                    // Each name is resolved by name to a drawable resource in the app's package.
                    Drawable layoutBgDrawable=ContextCompat.getDrawable(context,getResources().getIdentifier(strLayoutBgDrawableStyle,"drawable",context.getPackageName()));
                    layoutBgDrawableList.add(layoutBgDrawable);
                }
            }

            if(strLayoutStrokeColor!=null){
                if(layoutStrokeWidth!=0) {
                    String[] strokeColors = strLayoutStrokeColor.split(",");
                    for (int i = 0, length = strokeColors.length; i < length; i++) {
                        layoutStrokeColorList.add(ColorUtil.formatColor(strokeColors[i]));
                    }
                }
            }

            if(strChildIds!=null){
                String[] childIds=strChildIds.split(",");
                for(String strChildId:childIds){
                    // Ids are written as resource names and resolved here to numeric ids in the
                    // app's package.
                    int childId=getResources().getIdentifier(strChildId,"id",context.getPackageName());
                    // The children are not inflated yet here, so they are looked up in
                    // onFinishInflate.
                    childIdList.add(childId);
                }
            }

            if(strChildTextColor!=null){
                String[] children=strChildTextColor.split(",");

                // colors are grouped per child, one color for each selector type
                for(int i=0;i<children.length;i++){
                    int color=ColorUtil.formatColor(children[i]);
                    // Needs selectorTypeList set first; without types each color is a group of
                    // its own. With 2 types, colors "a,b,c,d" become groups [a,b] and [c,d], one
                    // group per child id in order.
                    if(selectorTypeList.isEmpty()||i%selectorTypeList.size()==0){
                        ArrayList<Integer> list=new ArrayList<>();
                        list.add(color);
                        childTextColorGroupList.add(list);
                    }else{
                        int pos=childTextColorGroupList.size()-1;
                        ArrayList<Integer> list=childTextColorGroupList.get(pos);
                        list.add(color);
                        childTextColorGroupList.set(pos,list);
                    }
                }


            }

        }

        // This runs before any child views are found, so only the layout background can be applied
        // here. Text colors wait for onFinishInflate.
        setStyle(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int childId : childIdList) {
            childViewList.add(findViewById(childId));
        }
        // Applies position 0 again now that childViewList holds the views, so the first type's
        // text colors take effect.
        setStyle(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void setStyle(int pos){

        // pos is -1 when setSelectorType gets an unknown type; colors are left unchanged then.
        if(pos!=-1) {
            if(!childViewList.isEmpty()) {

                // The child index i selects the color group, so the groups must follow the order
                // of the child ids even when a child is not a TextView. Null entries and
                // non-TextView entries are skipped.
                for (int i=0;i<childViewList.size();i++) {
                    View view = childViewList.get(i);
                    if (view instanceof TextView) {
                        // For example, with types "on,off" and pos 1, each child gets the second
                        // color of its group.
                        int color=childTextColorGroupList.get(i).get(pos);
                        ((TextView) view).setTextColor(color);
                    }
                }
            }
        }

        // Needs at least pos+1 background colors, and just as many stroke colors when any stroke
        // colors are given.
        if(pos!=-1&&!layoutBgColorList.isEmpty()){
            int bgColor=layoutBgColorList.get(pos);
            int strokeColor=0;

            if(!layoutStrokeColorList.isEmpty()){
                strokeColor=layoutStrokeColorList.get(pos);
            }

            setBackground(ShapeUtil.getDrawable(bgColor,layoutCornerRadius,layoutStrokeWidth,strokeColor));
        }

        // This runs after the color background, so when both colors and drawables are set, the
        // drawable wins.
        if(pos!=-1&&!layoutBgDrawableList.isEmpty()){
            setBackground(layoutBgDrawableList.get(pos));
        }

    }

    /**
     * Returns silently with no change to colors if type is not a listed selector type.
     */
    public void setSelectorType(String type){
        // indexOf compares strings exactly, so a space left by the comma split must also appear in
        // type for a match. It returns -1 for any name not in the list.
        int pos=selectorTypeList.indexOf(type);
        setStyle(pos);
    }

}

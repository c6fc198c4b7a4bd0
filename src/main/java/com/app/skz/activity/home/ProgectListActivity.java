/*
 * Shows a two-pane category picker: a left list of top-level entries, and a right list that shows
 * each second-level group of the chosen entry with its third-level items in a three-column grid.
 * One request fetches the whole tree, and all adapters are built when it answers. The left
 * adapter, the left click listener and the initial selection all share selectPosition, which
 * decides both the highlighted left row and the child list that feeds the right adapter. Tapping a
 * third-level item posts that item on the default EventBus and closes the screen.
 */
package com.app.skz.activity.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.ProgectListBean;
import com.app.skz.util.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProgectListActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_progect)
    ListView lvProgect;
    @BindView(R.id.lv_category)
    ListView lvCategory;

    private ProgectAdapter progectAdapter;
    private List<ProgectListBean> progectList;
    /**
     * Index into progectList of the highlighted top-level entry; ProgectAdapter reads it on every
     * row bind, so it must be set before notifyDataSetChanged to show the new highlight.
     */
    private int selectPosition;
    /**
     * Top-level id taken from the launching Intent; null or empty means no preselection by id.
     */
    private String szt_first_id;
    /**
     * Third-level name read from shared preferences; it picks the starting left row and also marks
     * the matching grid cell in ClassAdapter.
     */
    private String name;

    @Override
    protected void init() throws Exception {
        szt_first_id =getIntent().getStringExtra("szt_first_id");
        name= PreferencesUtils.getSharePreStr(mContext,"szt_third_name");
        // Runs after both fields are read, because its response handler consults them.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        // The request carries the stored student id and token; the lists stay unset until the
        // response arrives.
        getHttpService().cateAll(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<ProgectListBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<ProgectListBean>> json) {
                // Before any selection logic runs, the right side shows the children of entry 0,
                // which matches the default selectPosition of 0.
                progectList=json.getData();
                //右侧分类初始数据
                List<ProgectListBean.ChildBeanXX> rightList=progectList.get(0).getChild();
                //初始化左侧
                progectAdapter=new ProgectAdapter(progectList);
                lvProgect.setAdapter(progectAdapter);
                //初始化右侧
                CategoryAdapter categoryAdapter=new CategoryAdapter(rightList);
                lvCategory.setAdapter(categoryAdapter);
                //切换左侧监听
                lvProgect.setOnItemClickListener((parent, view, position, id) -> {
                    selectPosition=position;
                    // Redraws the left rows so the new selectPosition gets the selected state and
                    // the previous row loses it.
                    progectAdapter.notifyDataSetChanged();
                    //更新右侧数据
                    categoryAdapter.setData(progectList.get(selectPosition).getChild());

                });
                // The id check runs before the name check, so when both values are present the row
                // found by name wins; each lookup falls back to row 0 when nothing matches.
                if(!TextUtils.isEmpty(szt_first_id)){
                    //初始化选中一级id
                    selectPosition =findPositionById(szt_first_id);
                    // setSelection only positions the list at that row; the highlight itself comes
                    // from selectPosition when the rows are bound.
                    lvProgect.setSelection(selectPosition);
                    categoryAdapter.setData(progectList.get(selectPosition).getChild());

                }if(!TextUtils.isEmpty(name)){
                    //按三级名称初始化选中
                    selectPosition =findPositionByName(name);
                    lvProgect.setSelection(selectPosition);
                    categoryAdapter.setData(progectList.get(selectPosition).getChild());
                }

            }
        });
    }


    //根据一级id找位置
    private int findPositionById(String szt_first_id) {
        // Returns the first row whose id equals the given id; with ids "10", "20", "30" and input
        // "30" the result is 2, and no match yields 0.
        for (int i = 0; i < progectList.size(); i++) {
            if (szt_first_id.equals(progectList.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }
    //根据名称找位置
    private int findPositionByName(String szt_third_name) {
        // Walks the first, second and third levels comparing names and returns the top-level index
        // of the first third-level match, e.g. a name found under the second top-level entry gives
        // 1; no match yields 0, the same as the first row.
        for (int i = 0; i < progectList.size(); i++) {
            List<ProgectListBean.ChildBeanXX> childList=progectList.get(i).getChild();
            for (int m = 0; m < childList.size(); m++) {
                List<ProgectListBean.ChildBeanXX.ChildBeanX> grandchildList=childList.get(m).getChild();
                for (int p = 0; p < grandchildList.size(); p++) {
                    if (szt_third_name.equals(grandchildList.get(p).getName())) {
                        return i;
                    }
                }
            }

        }
        return 0;
    }

    //左侧一级分类adapter
    private class ProgectAdapter extends BaseAdapter {
        /**
         * Set to the same list object as progectList, so positions here line up with
         * selectPosition and the lookup methods.
         */
        private List<ProgectListBean> mList = new ArrayList<>();

        public ProgectAdapter(List<ProgectListBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ProgectListBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view;
            // A view is inflated only when no recycled row is given; the holder stored as the tag
            // avoids repeating findViewById when a row is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_progect_list_left, null);
                holder.tvClass = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.tvClass.setText(mList.get(position).getName());
            // The selected state is set in both branches because a recycled row may still carry
            // the state from another position.
            if (selectPosition == position) {
                holder.tvClass.setSelected(true);
            }else {
                holder.tvClass.setSelected(false);
            }
            return view;
        }

        private class ViewHolder {
            public TextView tvClass;
        }


    }

    /**
     * Right-side adapter over the second-level groups of one top-level entry; setData swaps in the
     * whole list and refreshes, which is how a left-row change reaches the right side.
     */
    private class CategoryAdapter extends BaseAdapter {
        private List<ProgectListBean.ChildBeanXX> mList = new ArrayList<>();

        public CategoryAdapter(List<ProgectListBean.ChildBeanXX> mList) {
            this.mList = mList;
        }

        public void setData(List<ProgectListBean.ChildBeanXX> childBeanX) {
            mList = childBeanX;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ProgectListBean.ChildBeanXX getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_category_list_right, null);
                holder.tvCategory =view.findViewById(R.id.tv_category);
                holder.recyclerClass=view.findViewById(R.id.recycler_class);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.tvCategory.setText(mList.get(position).getName());
            // Each bind gives the nested RecyclerView a new three-column grid manager and a new
            // ClassAdapter filled with this group's third-level items, so a recycled row shows the
            // grid of its current group.
            holder.recyclerClass.setLayoutManager(new GridLayoutManager(mContext,3));
            ClassAdapter classAdapter=new ClassAdapter();
            classAdapter.setNewInstance(mList.get(position).getChild());
            holder.recyclerClass.setAdapter(classAdapter);
            return view;
        }

        private class ViewHolder {
            public TextView tvCategory;
            public RecyclerView recyclerClass;
        }
    }

    /**
     * Grid cell adapter for third-level items, inflating item_category_class for each cell.
     */
    private class ClassAdapter extends BaseQuickAdapter<ProgectListBean.ChildBeanXX.ChildBeanX, BaseViewHolder> {

        public ClassAdapter() {
            super(R.layout.item_category_class);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProgectListBean.ChildBeanXX.ChildBeanX bean) {
            TextView tvClassName=holder.getView(R.id.tv_class_name);
            tvClassName.setText(bean.getName());
            // A cell is marked selected only when its name equals the stored third-level name; an
            // empty stored name marks nothing.
            if(!TextUtils.isEmpty(name)&&name.equals(bean.getName())){
               tvClassName.setSelected(true);
            }
            tvClassName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped item object itself is the event payload, and the activity
                    // finishes right after posting it.
                    tvClassName.setSelected(true);
                    EventBus.getDefault().post(bean);
                    finish();
                }
            });

        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_progect_list;
    }
}

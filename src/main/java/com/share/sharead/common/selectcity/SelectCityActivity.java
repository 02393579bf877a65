/*
 * Lets the user pick a city from a pinyin-sorted list. A header holds fixed tabs, hot cities and
 * recent picks, a letter side bar jumps through the list, and a text box filters by name or pinyin
 * initials. The chosen name goes back through setResult under CITY_NAME, while the cancel button
 * finishes without a result. initView builds everything and runs from onResume, so the list,
 * header and history are rebuilt each time the screen resumes. SourceDateList holds every city;
 * filterDateList is what the adapter shows, and click positions are mapped back into it.
 */
package com.share.sharead.common.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.utils.PinyinComparator;
import com.share.sharead.utils.PinyinUtils;
import com.share.sharead.utils.SPUtils;
import com.share.sharead.utils.SortModel;
import com.share.sharead.widget.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the returned city name; both this activity and CityTabAdapter use it.
     */
    public static final String CITY_NAME = "city_name";
    private RecyclerView mRecyclerView;
    private SortAdapter adapter;
    private SideBar sideBar;
    private TextView dialog;
    private LinearLayoutManager mLinearLayoutManager;
    private PinyinComparator pinyinComparator;
    private List<SortModel> SourceDateList;
    private EditText mEtInput;
    private View mVSelectCityTop;
    private TextView mTvCancel;
    /**
     * Recent picks read from "cityhistory". The same list is handed to the adapter as its header
     * history, and the click handlers keep it to at most four entries.
     */
    private List<String> historicalArray = new LinkedList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because initView runs here rather than in onCreate, the saved history is reloaded on
        // every resume, so picks made from the header tabs show up when the screen comes back.
        initView();

    }

    public void initView() {
        // A null result means no history was saved yet, so an empty list is used instead.
        historicalArray = (List<String>) SPUtils.getInstance(this).getObject("cityhistory");
        if (historicalArray == null) {
            historicalArray = new LinkedList<>();
        }
        pinyinComparator = new PinyinComparator();

        sideBar = findViewById(R.id.sideBar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

//设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
//改变字母的时候  RecyclerView  滚动到指定的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no city starts with that letter, so the list stays put. While shown,
                // the header is row 0, so data index i is row i + 1.
                if (position != -1) {
                    int offset = TextUtils.isEmpty(mEtInput.getText()) ? 1 : 0;
                    mLinearLayoutManager.scrollToPositionWithOffset(position + offset, 0);
                }
            }
        });
        // The header view is inflated once per initView and handed to the adapter. filterData
        // detaches it while a search is active and reattaches it when the box is empty.
        mVSelectCityTop = LayoutInflater.from(this).inflate(R.layout.view_select_city_top, null);
        /**
         * 初始化单行
         */
        RecyclerView recyclerView1 = mVSelectCityTop.findViewById(R.id.recyclerView1);
        // The top grid shows a single fixed entry. CityTabAdapter takes this Activity so that a
        // tap can finish this screen with the result.
        List<String> perOccKindArr = new ArrayList<>();
        perOccKindArr.add("全国");
        GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(this, 4);
        mGridLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        recyclerView1.setLayoutManager(mGridLayoutManager1);
        CityTabAdapter commonRecyclerAdapter1 = new CityTabAdapter(this, R.layout.item_city_tab, perOccKindArr);
        recyclerView1.setAdapter(commonRecyclerAdapter1);
        /**
         * 初始化多行
         */
        RecyclerView recyclerView2 = mVSelectCityTop.findViewById(R.id.recyclerView2);

        GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(this, 4);
        mGridLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        recyclerView2.setLayoutManager(mGridLayoutManager2);
        // Hot cities come from a string array resource and, like the other grids, are laid out
        // four per row.
        List<String> hitList = Arrays.asList(getResources().getStringArray(R.array.hitList));
        CityTabAdapter commonRecyclerAdapter2 = new CityTabAdapter(this, R.layout.item_city_tab, hitList);
        recyclerView2.setAdapter(commonRecyclerAdapter2);
        mVSelectCityTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mRecyclerView = findViewById(R.id.recyclerView);
        String[] sourceDate = getResources().getStringArray(R.array.data);
        // filledData gives each city the index letter that the side bar and the adapter's section
        // tags look up.
        SourceDateList = filledData(sourceDate);
// 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new SortAdapter(this, SourceDateList);
        // This must be set before the header view holder is created, because SortAdapter reads the
        // history only while building the header.
        adapter.setHistoricalDatas(historicalArray);
        adapter.setmHeaderView(mVSelectCityTop);
        mRecyclerView.setAdapter(adapter);


        // An empty filter shows the full list with the header, and it sets filterDateList before
        // any click can reach the listener below.
        filterData("");
        adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position arrives in header-included numbering, because the adapter adds one
                // when no header is shown, so position - 1 is the index into filterDateList; for
                // example, row 3 with the header gives filterDateList[2]. The history update
                // matches CityTabAdapter: a full list shifts left for a new name, and otherwise a
                // repeated name moves to the end.
                if (historicalArray.size() >= 4) {
                    if (!historicalArray.contains(filterDateList.get(position - 1).getName())) {
                        for (int i = 0; i < historicalArray.size(); i++) {//移除掉第一个添加新的 保持4个数字
                            if (i < historicalArray.size() - 1) {
                                historicalArray.set(i, historicalArray.get(i + 1));

                            } else if (i == historicalArray.size() - 1) {
                                historicalArray.set(i, filterDateList.get(position - 1).getName());
                            }

                        }
                    }
                } else {
                    if (!historicalArray.contains(filterDateList.get(position - 1).getName())) {
                        historicalArray.add(filterDateList.get(position - 1).getName());
                    } else {
                        historicalArray.remove(filterDateList.get(position - 1).getName());
                        historicalArray.add(filterDateList.get(position - 1).getName());
                    }
                }
                // The updated history is saved before finishing, so the next initView shows this
                // pick.
                SPUtils.getInstance(SelectCityActivity.this).putObject("cityhistory", historicalArray);
                Intent intent = new Intent();
                intent.putExtra(CITY_NAME, filterDateList.get(position - 1).getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mEtInput = findViewById(R.id.filter_edit);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit refilters from the full SourceDateList, so deleting characters widens the
            // results again.
            @Override
            public void afterTextChanged(Editable s) {
//根据输入框输入值的改变来过滤搜索
                filterData(s.toString());
            }
        });

    }

    /**
     * 为列表填充数据
     */
    private List<SortModel> filledData(String[] date) {
        // Builds one SortModel per name. Its letter is the upper-cased first character of the
        // name's pinyin.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    List<SortModel> filterDateList;//这个数据代替SourceDateList来完成数据的加载、更新；SourceDateList只负责过滤时原始数据的读取

    /**
     * 根据输入框中的值来过滤数据并更新adapter
     */
    private void filterData(String filterStr) {
        // With an empty filter, filterDateList becomes the very same list object as SourceDateList
        // rather than a copy, so the sort below acts on the source list itself.
        filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
            adapter.setmHeaderView(mVSelectCityTop);
        } else {
            // The header is removed while searching, so rows map straight to filtered indexes and
            // the side bar offset drops to zero.
            adapter.setmHeaderView(null);
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A city matches if its name contains the text, or if its initials from
                // PinyinUtils.getFirstSpell start with the text as they stand, lower-cased or
                // upper-cased; for example, "bj" and "BJ" both match initials "BJ".
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }
// 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);

        // updateList swaps the adapter's data for the filtered list and redraws every row.
        adapter.updateList(filterDateList);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}

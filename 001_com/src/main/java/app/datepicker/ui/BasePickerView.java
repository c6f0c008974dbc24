/*
 * Hosts a picker panel anchored to the bottom of a given parent view group. The constructor
 * inflates a full-size root layout and then calls the initViews and initData hooks, which are
 * empty here and can be overridden. Calling show adds the root to the parent. The content
 * container inside it spans the full width, with wrapped height, at the bottom.
 */
package app.datepicker.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynevel.android.datepicker.R;

public class BasePickerView

{
  public final FrameLayout.LayoutParams contentParams =
      new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

  public int gravity;

  public Context context;

  public ViewGroup parent;//父界面根布局

  public ViewGroup rootView;//添加菜单窗口的根布局

  public ViewGroup contentContainer;



  public BasePickerView(Context context, ViewGroup parent) {

    this.gravity = Gravity.BOTTOM;

    this.context = context;

    this.parent = parent;

    // This must run first so the hooks called next can reach the container through findView.
    inflateLayout();//初始化界面

    initViews();//初始化控件

    initData();//初始化数据
  }

  private void attachView(View view) {

    parent.addView(view);
  }

  public void initViews(){

  }
  public void initData(){

  }

  public View findView(int id){

    return contentContainer.findViewById(id);

  }

  public void inflateLayout() {

    rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_basepickerview, parent, false);

    rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

    contentContainer = rootView.findViewById(R.id.content_container);

    contentContainer.setLayoutParams(contentParams);

  }


  public void show() {

    // Calling this again while the root is still attached makes addView throw, since a view can
    // have only one parent.
    attachView(rootView);

  }

}

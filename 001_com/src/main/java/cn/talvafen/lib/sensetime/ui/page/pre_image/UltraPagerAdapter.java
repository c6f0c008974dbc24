/*
 * Pager adapter that builds sticker pages for a picker. Each page is a flexbox of image views
 * whose taps report an image URL and an id to the IPasterClick listener. Position 0 holds numbered
 * emoji images, position 1 the user's own expressions, and each later position one expression pack
 * read from the expression service in the constructor. instantiateItem builds each page and adds
 * it to the container; the returned view is also the key that isViewFromObject and destroyItem
 * work with. Pack pages fill asynchronously once the service returns their details.
 */
package cn.talvafen.lib.sensetime.ui.page.pre_image;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.EmoticonBag;
import cn.talvafen.lib.sensetime.bean.Expression;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.camera.dictionary.JsonUtils;
import app.util.ScreenUtils;
import app.util.ListUtils;
import app.rx.consumer.RxUtils;
import app.service.expression.ExpressionServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
    /**
     * Receives every tap; emoji taps pass id 0.
     */
    public IPasterClick listener;
    public boolean enabled;
    /**
     * Expression packs parsed from the service JSON; left as an empty list when the service is
     * missing or returns an empty string.
     */
    public List<EmoticonBag> bags;

    public UltraPagerAdapter(IPasterClick listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;

        if (ExpressionServiceProvider.getExpressionService() != null) {
            String expressionString = ExpressionServiceProvider.getExpressionService().getMyExpressionPack();
            if (!TextUtils.isEmpty(expressionString)) {
                bags = JsonUtils.parseList(expressionString, EmoticonBag.class);
            } else {
                bags = new ArrayList<>();
            }
        } else {
            bags = new ArrayList<>();
        }
    }

    /**
     * Tap callback carrying the image URL and its expression id.
     */
    public interface IPasterClick {
        void itemClick(String curPaster, int curExpressionId);
    }

    public interface OnGetExpressionCallBack {
        void onGetExpression(List<Expression> list);
    }

    @Override
    public int getCount() {
        // Two fixed pages come before the packs: 3 packs give 5 pages, and no packs still give the
        // emoji and expression pages.
        return bags.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    /**
     * Position 0 builds the emoji page, position 1 the own-expression page, and every later position
     * the page of the matching expression pack. Each page
     * is added to the container here and removed in b.
     */
    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View view;
        switch (position) {
            case 0:
                view = createEmojiPage(container);
                break;
            case 1:
                view = createExpressionPage(container);
                break;
            default:
                // Shifts past the two fixed pages: position 4 opens bags index 2.
                view = createPackPage(container, position - 2);
                break;
        }
        return view;
    }

    private View createEmojiPage(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = (FlexboxLayout) view.findViewById(R.id.flexLayout);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                (int) ScreenUtils.dp2px(48), (int) ScreenUtils.dp2px(48)
        );

        lp.bottomMargin = (int) ScreenUtils.dp2px(25);
        lp.leftMargin = (int) ScreenUtils.dp2px(18);
        lp.rightMargin = (int) ScreenUtils.dp2px(18);

        // Builds 100 images from URLs numbered 1 to 100; each tap reports its URL with id 0.
        for (int i = 1; i <= 100; i++) {
            ImageView imageView = new ImageView(flexboxLayout.getContext());

            imageView.setLayoutParams(lp);

            String url = "https://img.cdn.example/emoji_" + i + ".png?imageView2/1/format/webp";
            Glide.with(imageView).asBitmap()
                    .load(url)
                    .into(imageView);

            RxUtils.bindClick(v -> {
                listener.itemClick(url, 0);
            }, imageView);
            flexboxLayout.addView(imageView);
        }
        container.addView(view);
        return view;
    }

    private View createExpressionPage(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = (FlexboxLayout) view.findViewById(R.id.flexLayout);
        // Reads the user's expressions synchronously from the service; without a service the page
        // is added empty.
        if (ExpressionServiceProvider.getExpressionService() != null) {
            List<Expression> expressions = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getMyExpression(), Expression.class);
            if (ListUtils.isEmpty(expressions)) {
                return view;
            }
            for (Expression expression : expressions) {
                ImageView imageView = new ImageView(flexboxLayout.getContext());
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams((int) ScreenUtils.dp2px(80), (int) ScreenUtils.dp2px(80));
                lp.bottomMargin = (int) ScreenUtils.dp2px(3);
                lp.topMargin = (int) ScreenUtils.dp2px(3);
                lp.leftMargin = (int) ScreenUtils.dp2px(3);
                lp.rightMargin = (int) ScreenUtils.dp2px(3);
                imageView.setLayoutParams(lp);
                // Shows packUrl and reports it with the expression's id on tap.
                Glide.with(imageView).asBitmap().load(expression.packUrl).into(imageView);
                imageView.setOnClickListener(v -> {
                    listener.itemClick(expression.packUrl, expression.id);
                });
                flexboxLayout.addView(imageView);
            }
        }
        container.addView(view);
        return view;
    }

    private View createVaporwavePage(ViewGroup container) {
        ScrollView view = (ScrollView) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexLayout = (FlexboxLayout) view.findViewById(R.id.flexLayout);

        int expressionSize = (int) ScreenUtils.dp2px(80);
        for (int i = 1; i <= 23; i++) {
            ImageView imageView = new ImageView(flexLayout.getContext());

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(expressionSize, expressionSize);
            lp.bottomMargin = (int) ScreenUtils.dp2px(3);
            lp.topMargin = (int) ScreenUtils.dp2px(3);
            lp.leftMargin = (int) ScreenUtils.dp2px(3);
            lp.rightMargin = (int) ScreenUtils.dp2px(3);
            imageView.setLayoutParams(lp);

            String url = "https://img.cdn.example/vaporwave_jp_" + i + ".png?imageView2/1/format/webp";
            Glide.with(imageView).asBitmap()
                    .load(url)
                    .into(imageView);
            imageView.setOnClickListener(v -> listener.itemClick(url, 0));
            flexLayout.addView(imageView);
        }
        container.addView(view);
        return view;
    }

    /**
     * For a valid bag, the page is added to the container at once and its images arrive later.
     */
    private View createPackPage(ViewGroup container, int index) {
        if (ListUtils.isEmpty(bags)) {
            return null;
        }
        if (index < bags.size() && bags.get(index) != null) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
            FlexboxLayout flexboxLayout = (FlexboxLayout) view.findViewById(R.id.flexLayout);

            if (flexboxLayout.getChildCount() <= 0 && ExpressionServiceProvider.getExpressionService() != null) {
                // Details are fetched by the bag's packId; on success the JSON list becomes 80 dp
                // tiles added to the already attached page, and a failure or empty list leaves the
                // page blank.
                ExpressionServiceProvider.getExpressionService().getPackDetail(bags.get(index).packId, (success, json) -> {
                    if (success) {
                        List<Expression> expressions = JsonUtils.parseList(json, Expression.class);
                        if (!ListUtils.isEmpty(expressions)) {
                            for (Expression expression : expressions) {
                                ImageView imageView = new ImageView(flexboxLayout.getContext());
                                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams((int) ScreenUtils.dp2px(80), (int) ScreenUtils.dp2px(80));
                                lp.bottomMargin = (int) ScreenUtils.dp2px(3);
                                lp.topMargin = (int) ScreenUtils.dp2px(3);
                                lp.leftMargin = (int) ScreenUtils.dp2px(3);
                                lp.rightMargin = (int) ScreenUtils.dp2px(3);
                                imageView.setLayoutParams(lp);
                                Glide.with(imageView).asBitmap().load(expression.packUrl).into(imageView);
                                imageView.setOnClickListener(v -> {
                                    listener.itemClick(expression.packUrl, expression.id);
                                });
                                flexboxLayout.addView(imageView);
                            }
                        }
                    }
                });
            }

            container.addView(view);
            return view;
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}

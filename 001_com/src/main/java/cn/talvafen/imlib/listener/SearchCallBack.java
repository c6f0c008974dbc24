package cn.talvafen.imlib.listener;

import java.util.List;

public interface SearchCallBack {

    void onSearchResult(List results);
}

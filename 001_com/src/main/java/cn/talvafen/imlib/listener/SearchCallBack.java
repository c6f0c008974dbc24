package cn.talvafen.imlib.listener;

import cn.talvafen.imlib.msg.ImMessage;

import java.util.List;

public interface SearchCallBack {

    void onSearchResult(List<ImMessage> results);
}

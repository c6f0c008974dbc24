package cn.talvafen.imlib.listener;

public interface DeleteCallBack {

    void onDeleteSuccess();
}

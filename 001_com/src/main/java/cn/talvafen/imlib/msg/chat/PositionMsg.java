package cn.talvafen.imlib.msg.chat;

public class PositionMsg extends TopChatMsg {
    public String title;
    public String address;
    public double lng;
    public double lat;

    public PositionMsg(String title, String address, double lng, double lat) {
        this.title = title;
        this.address = address;
        this.lng = lng;
        this.lat = lat;
    }
}

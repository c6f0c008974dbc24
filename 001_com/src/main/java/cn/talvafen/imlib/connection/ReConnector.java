/*
 * Retries the IM login with delays that grow through a fixed ladder of levels. A single lazily
 * built instance registers a NetReceiver for connectivity changes and posts retries to a
 * main-looper Handler. It clears queued callbacks before each post, so at most one retry is
 * pending.
 */
package cn.talvafen.imlib.connection;

import android.content.IntentFilter;
import android.os.Handler;

import app.im.IMClient;
import app.im.net.ConnectionManager;
import im.util.ImConstants;

import cn.talvafen.imlib.broadcast.NetReceiver;

public class ReConnector {


    /**
     * The instance is built on the first getInstance call, and at that point IMClient must already
     * supply a context for registering the receiver and getting the main looper.
     */
    public static class InstanceHolder{
        public static ReConnector instance = new ReConnector();
    }
    public static ReConnector getInstance(){
        return InstanceHolder.instance;
    }

    public int levelIndex;
    public LEVEL levels[];
    public NetReceiver receiver;
    public Handler handler;

    public ReConnector(){
        init();
    }

    private void init(){
        this.levelIndex = 0;
        this.levels = new LEVEL[]{LEVEL.LEVEL_0,LEVEL.LEVEL_1,LEVEL.LEVEL_2, LEVEL.LEVEL_3, LEVEL.LEVEL_5, LEVEL.LEVEL_6};
        // 注册广播监听网络变化
        this.receiver = new NetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // 网络改变
        IMClient.getInstance().getContext().registerReceiver(receiver,intentFilter);

        handler  = new Handler(IMClient.getInstance().getContext().getMainLooper());
    }

    /**
     * 重置重连等级
     */
    public synchronized void resetLevels() {
        handler.removeCallbacksAndMessages(null);
        // Levels above levelIndex have never been reached since the last reset, so their counts
        // are still zero.
        for (int i=0;i<= this.levelIndex;i++){
            levels[i].reset();
        }
        levelIndex = 0;
    }

    /**
     * 检查是否需要重连，用于NetReceiver网络重连后
     */
    public void checkAndReconnect(){
        if(!ConnectionManager.getInstance().isConnected()){
            IMClient.getInstance().reLogin();
        }
    }
    public void onNetworkDisconnected(){

    }
    /**
     * 重连调度
     */
    public void scheduleReconnect(){
        // Trace with LEVEL_0 (1 s, 2 repeats): calls one and two return true and wait 1 s. Call
        // three raises the count to 3, which resets it and advances to LEVEL_1, but the wait is
        // still the 1 s read here. Only the fourth call uses LEVEL_1's 5 s.
        LEVEL level = levels[levelIndex];
        if(!level.checkRepeate()){
            levelIndex++;
            // Past the last level the index steps back, so LEVEL_6 repeats with its 1200 s wait
            // for as long as retries are scheduled.
            if(levelIndex == levels.length){
                levelIndex--;
                level.reset();
            }
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(reconnectTask,level.waitTime);
    }
    public Runnable reconnectTask = ()->{
            ImConstants.logMessage("开始重连");
            IMClient.getInstance().reLogin();
    };

    /**
     * 重连等级
     */
    public enum LEVEL{

        LEVEL_0(1,2),
        LEVEL_1(5,3),
        LEVEL_2(15,4),
        LEVEL_3(30,8),
        LEVEL_5(100,30),
        LEVEL_6(20 * 60,20);

        public final int repeatedCount;
        public final int waitTime;
        public int count = 0;


        /**
         * The first argument is the wait in seconds, stored as milliseconds; for example
         * LEVEL_3(30,8) waits 30000 ms for up to 8 attempts.
         */
        LEVEL(int i,int repeatedCount){
            this.repeatedCount = repeatedCount;
            this.waitTime = i * 1000;
            count = 0;
        }

        public boolean checkRepeate(){
            count ++;
            if(count <= repeatedCount){
                return true;
            }else{
                reset();
            }
            return false;
        }
        public void reset(){
            count = 0;
        }
    }

}

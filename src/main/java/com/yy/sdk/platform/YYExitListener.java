package com.yy.sdk.platform;

/**
 * 游戏退出事件
 */
public interface YYExitListener {

    /**
     * 执行退出,退出完成之后终止游戏进程
     */
    void onGameExit();

}

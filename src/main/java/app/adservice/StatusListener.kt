package app.adservice

/**
 * 推送状态监听器
 * 用于通知推送状态变化
 */
interface StatusListener {
    /**
     * 推送状态变化回调
     * @param isEnabled 推送是否启用
     */
    fun onStateChanged(isEnabled: Boolean)

    /**
     * 消息回调
     */
    fun onMessage(message: String)
}

/*
 * Sends a list of byte chunks and, for WithResponse commands, blocks in send until incoming data
 * passed to verifyResponse satisfies verify or a timeout expires. Two AutoResetEvents pass control
 * back and forth: send opens verifyLock so a pending verification can run, and verifyResponse
 * opens sendLock to wake send. A watchdog thread sets timeoutCancel when no verified reply arrives
 * in time, and close aborts both sides.
 */
package tw.com.prinevia.bluetoothcore.command

import android.util.Log
import tw.com.prinevia.bluetoothcore.toHexString
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * 基本指令發送
 */
open class BaseCommand {
    /**
     * 等待寫入結束,自動重置
     */
    public var writeWaiter: AutoResetEvent? = null

    /**
     * 儲存指令內容
     */
    public var commandDatas: MutableList<ByteArray> = mutableListOf()
    /**
     * 指令類型
     */
    public var type: CommandType = CommandType.WithOutResponse

    @Volatile
    private var commandComplete = false
    @Volatile
    private var commandDataSended = false
    @Volatile
    private var responseVerifyResult = false
    @Volatile
    private var timeoutCancel = false
    private var sendLock = AutoResetEvent(false)
    private var verifyLock = AutoResetEvent(false)

    constructor(command: ByteArray) {
        commandDatas.add(command)
    }

    constructor(commandDatas: MutableList<ByteArray>) {
        this.commandDatas = commandDatas
    }

    /**
     * Marks the command finished and cancelled, then opens both locks so threads blocked in send
     * or verifyResponse return promptly.
     */
    open fun close() {
        timeoutCancel = true
        commandComplete = true
        sendLock.set()
        verifyLock.set()
        commandDatas.clear()
    }

    open fun sendData(data: ByteArray?): Boolean{
        return false;
    }
    open fun verify(data: ByteArray): Boolean {
        return true
    }
    /**
     * Data is ignored until the last chunk is being sent; then it waits up to 5 seconds for send
     * to open verifyLock before recording the verify result.
     */
    fun verifyResponse(data: ByteArray) {
        if(timeoutCancel || commandComplete || !commandDataSended)
            return
        verifyLock.waitOne(5000)
        responseVerifyResult = verify(data)
        sendLock.set()
    }

    @JvmOverloads
    fun send(sendTimeout: Long = 3, timeoutUnit: TimeUnit = TimeUnit.SECONDS): Boolean {
        val timeout = timeoutUnit.toMillis(sendTimeout);
        if(timeoutCancel || commandComplete)
            return false

        if(type == CommandType.WithResponse) {
            val datas = commandDatas.toList()
            for((i, r) in datas.withIndex()) {
                // Set before the last write so a reply arriving during that write is not dropped
                // by verifyResponse.
                if(i == datas.lastIndex)
                    commandDataSended = true
                if(!sendData(r)) {
                    verifyLock.set()
                    sendLock.set()
                    Log.e("BaseCommand", "SendData Fail = ${r.toHexString()}")
                    return false
                }
                Log.i("BaseCommand", "SendData Success = ${r.toHexString()}")
            }
            commandDataSended = true

            // Polls every 25 ms; with a 3000 ms timeout it stops after 121 polls, when t reaches
            // 3025.
            thread {
                var t = 0
                while(!responseVerifyResult && !timeoutCancel) {
                    t += 25
                    Thread.sleep(25)
                    if(t > timeout)
                        break
                }
                if(!responseVerifyResult)
                    timeoutCancel = true
                verifyLock.set()
                sendLock.set()
            }
            // Opens verifyLock so a waiting verifyResponse can proceed, then sleeps on sendLock
            // until verification or the watchdog wakes it.
            while(!responseVerifyResult && !timeoutCancel) {
                verifyLock.set()
                sendLock.waitOne(5000)
                if(timeoutCancel)
                    break
            }

            verifyLock.set()
            sendLock.set()

            if(timeoutCancel) {
                commandComplete = true
                return false
            }
            commandComplete = true
            return true
        }
        else {
            for (r in commandDatas.toList()) {
                if(!sendData(r)) {
                    Log.e("BaseCommand", "SendData Fail = ${r.toHexString()}")
                    continue
                }
                Log.i("BaseCommand", "SendData Success = ${r.toHexString()}")
            }
            commandDataSended = true
            commandComplete = true
            return true
        }
    }
}

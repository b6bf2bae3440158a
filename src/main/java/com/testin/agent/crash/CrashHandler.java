/*
 * Reports crashes to a remote endpoint as an uncaught-exception handler, held as one lazily
 * created instance. uncaughtException sends the crash synchronously: sendCrashSync starts a sender
 * thread and polls the volatile isFinished flag that sendReport sets. Control then passes to
 * testinHandler, or else to the handler that was the default when the instance was built.
 * sendReport bundles the current crash with the last stored payload into one JSON array, and saves
 * the crash locally when it cannot be sent or the server does not confirm it.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.data.CrashInfo;
import com.testin.agent.data.CrashStore;
import com.testin.agent.report.ReportPayload;
import com.testin.agent.util.AppInfoUtils;
import com.testin.agent.util.CrashFileUtils;
import com.testin.agent.util.NetworkUtils;
import com.testin.agent.util.SystemUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * SDK崩溃处理模块
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    /**
     * getInstance is not synchronized and keeps the context from its first call; contexts passed
     * on later calls are ignored.
     */
    private static CrashHandler m_instance;

    Context m_context;

    // 系统默认UncaughtException处理类
    private Thread.UncaughtExceptionHandler m_defaultHandler;
    public static TestinUncaughtExceptionHandler testinHandler = null;

    /**
     * Written by sendReport and polled by sendCrashSync on another thread; volatile makes the
     * write visible to that thread. Nothing in this class resets it to false.
     */
    volatile boolean isFinished = false;
    /**
     * Read only by sendCrashAsync, which sends nothing while it is true.
     */
    boolean suppressed = false;

    private CrashHandler(Context context)
    {
        m_context = context;
        // Captured here so that uncaughtException can chain to whatever handler was the default
        // when the singleton was built.
        m_defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance( Context context )
    {
        if (m_instance == null)
        {
            m_instance = new CrashHandler( context );
        }
        return m_instance;
    }

    /**
     * The current crash goes first in the array, then the stored payload if there is one, so a
     * single request can carry two reports.
     */
    void sendReport(CrashInfo crashInfo)
    {
        ReportPayload currentPayload = new ReportPayload();

        CrashStore crashStore = new CrashStore(m_context);
        ReportPayload lastPayload = crashStore.load();

        /*
         * 上传崩溃收集数据
         */
        if (!NetworkUtils.isConnected(m_context)
                || (!SystemUtils.isWifi() && AgentConfig.config.isReportOnlyWifi()))
        {
            // 保存上传失败，等待下次处理
            CrashFileUtils.save( m_context, crashInfo );
            // Set before the early return so that the wait loop in sendCrashSync still ends when
            // the device is offline.
            isFinished = true;
            return;
        }
        // Type 10 sends the full crash JSON as "submit", and 11 sends the exception JSON; any
        // other type sends the payload with the type and body a new ReportPayload has.
        switch (crashInfo.getType()) {
            case 10:

                currentPayload.setType("submit");
                currentPayload.setBody(CrashFileUtils.toJson(crashInfo));
                break;
            case 11:

                currentPayload.setType("exception");
                currentPayload.setBody(CrashFileUtils.toExceptionJson(crashInfo));

                break;

            default:
                break;

        }

        JSONArray jsonReport = new JSONArray();

        jsonReport.put(currentPayload.toJson());
        if (null != lastPayload) {
            jsonReport.put(lastPayload.toJson());
        }

        try
        {
            SystemUtils.prepare(null);
            int appId = AppInfoUtils.getAppId(m_context);
            String result = HttpClient.send(NetworkUtils.getUrl("/cpi/crash"),
                    jsonReport.toString(), "submore", appId);

            // This return is inside the try, so the finally block still sets isFinished.
            if (TextUtils.isEmpty(result)) {

                // 保存上传失败，等待下次处理
                CrashFileUtils.save( m_context, crashInfo );
                return;
            }

            JSONObject jsonResponse = new JSONObject(result);

            // getInt throws if "en" is missing, and the catch below then saves the crash locally.
            switch (jsonResponse.getInt("en"))
            {
                // en= 0表示数据保存成功
                case 0:
                    // The store's state is changed only when a stored payload was sent with this
                    // request.
                    if (null != lastPayload) {
                        crashStore.setState(-1);
                    }
                    break;
                //其他状态值：保存失败
                default:
                    CrashFileUtils.save( m_context, crashInfo );

                    if (null != lastPayload) {
                        crashStore.addFailure(-1);
                    }
                    break;
            }

        }
        catch (Exception e)
        {
            CrashFileUtils.save( m_context, crashInfo );
            reportException( e );
        }
        finally
        {
            isFinished = true;
            // 发送崩溃报告结束
        }
    }

    /**
     * Best effort: any exception is swallowed. It uses AgentConfig.context rather than an instance
     * context, so it also works from static code.
     */
    public static void reportException(Exception e)
    {
        try
        {
            if ( !SystemUtils.isWifi() && AgentConfig.config.isReportOnlyWifi() )
            {
                return;
            }

            JSONObject jsonReport = new JSONObject();
            jsonReport.put( "et", SystemUtils.getStackTrace( e ) );

            if ( NetworkUtils.isConnected( AgentConfig.context ) )
            {
                HttpClient.send(  NetworkUtils.getUrl("/cpi/crash"), jsonReport.toString(), "sdkcatch", 0x7530);
            }
        }
        catch (Exception exc)
        {
        }
    }

    /**
     * 同步发送崩溃报告堆栈信息，等待发送结束
     */
    public void sendCrashSync( int crashtype, String crashStack, String version ) {
        if ( null == m_context ) {
            // 初始化接口没有被调用
            reportException( new Exception( "mContext is null" ) );
        }
        else {
            SystemUtils.prepare( null );
            SyncSendThread sendThread = new SyncSendThread( this, crashtype, crashStack, version);
            sendThread.start();
            // Blocks the calling thread, checking every millisecond, until isFinished becomes
            // true.
            while (!isFinished){

                try {
                    Thread.sleep(1);
                } catch (Exception ex){
                    reportException(ex);
                }
            }
        }

    }


    /**
     * 异步上传崩溃报告堆栈信息
     */
    public void sendCrashAsync( int crashtype, String crashStack, String version )
    {
        if ( null == m_context )
        {
            // 没有初始化SDK
            return;
        }

        if ( suppressed ) {
            return;
        }

        SystemUtils.prepare( null );

        AsyncSendThread sendThread = new AsyncSendThread( this, crashtype, crashStack, version );
        sendThread.start();

    }

    /*
     * 未捕获异常处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // 同步上传崩溃信息
        if (isFinished) {
            Process.killProcess(Process.myPid());

        }else {
            sendCrashSync( 0, SystemUtils.getStackTrace( ex ), "" );
        }

        // Only one of these is called: the Testin handler after a 2-second sleep, or else the
        // captured default handler.
        if ( testinHandler != null )
        {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
                reportException(e);
            }
            testinHandler.testinUncaughtException();
        }
        else if ( null != m_defaultHandler )
        {

            // 调用系统处理方法
            m_defaultHandler.uncaughtException( thread, ex );
        }
    }
}

/*
 * Runs a MultiSocketConnection's whole session when action is 0, and otherwise forwards a message
 * to the listener. Action 0 resets the text style and packet buffers, loads retry and keepalive
 * limits from stored config and retries the connect. It then loops reading the socket: each pass
 * sends the connect, login or close message that the current state calls for, feeds every chunk
 * read to the WV or TV handler, and treats read timeouts as keepalive or retry ticks. When the
 * loop ends it posts listener callbacks to the main thread, closes the streams and socket, and
 * resets the connection fields shared with the handlers and posted runnables.
 */
package app.launcher.socket;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.pririra.launcher.data.LauncherLocalData;
import com.pririra.launcher.data.LauncherServiceConfigData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

import util.StringBuilderUtil;

import app.feedback.FeedbackUtils;
import app.feedback.Logger;
import app.feedback.TelephonyUtil;

import app.launcher.security.Scheduler;
import app.launcher.security.StringDecoder;

import app.tvplayer.TVDataBuilder;
import app.tvplayer.TVPacket;
import app.tvplayer.TextStyle;

import n4.WVDataBuilder;
import n4.WVPacket;

public final class ReceiveRunnable implements Runnable {

    public final int action;
    public final MultiSocketConnection connection;
    /**
     * Compared when the session ends to choose lastEventType; on the other path it is passed as-is
     * to the listener.
     */
    public final String message;

    public ReceiveRunnable(MultiSocketConnection multiSocketConnection, String str, int i) {
        this.action = i;
        this.connection = multiSocketConnection;
        this.message = str;
    }

    @Override
    public final void run() {
        int action = this.action;
        String message = this.message;
        MultiSocketConnection connection = this.connection;
        // Action 0 blocks this thread until the session ends; any other action is a single
        // listener call.
        switch (action) {
            case 0: {
                TextStyle textStyle = new TextStyle();
                textStyle.background = null;
                textStyle.widthRatio = 0.7F;
                textStyle.gravity = 0;
                textStyle.textSize = 22.0F;
                textStyle.typeface = Typeface.DEFAULT;
                textStyle.color = -1;
                connection.textStyle = textStyle;
                // Reading starts unsuspended so the first loop pass reads from the socket.
                connection.readSuspended = false;
                // Only the buffer for the active service type is created or cleared; the other is
                // left untouched.
                if (connection.serviceType.equals(StringDecoder.decode(""))) {
                    Vector<WVPacket> packets = connection.wvPackets;
                    if (packets == null) {
                        connection.wvPackets = new Vector<>();
                    } else {
                        packets.clear();
                    }
                } else {
                    Vector<TVPacket> packets = connection.tvPackets;
                    if (packets == null) {
                        connection.tvPackets = new Vector<>();
                    } else {
                        packets.clear();
                    }
                }
                // Messages queued by a previous session are dropped, and an existing vector is
                // reused.
                Vector<String> messages = connection.pendingMessages;
                if (messages == null) {
                    connection.pendingMessages = new Vector<>();
                } else {
                    messages.clear();
                }
                LauncherLocalData localData = LauncherLocalData.getInstance();
                localData.init(connection.context);
                // Without stored local data the state is left as it was and no connect attempt is
                // made below.
                if (!localData.exists()) {
                    Logger.debug(StringDecoder.decode(""),
                            new StringBuilder().insert(0, StringDecoder.decode("")).append(connection.state.name())
                            .toString());
                } else {
                    LauncherServiceConfigData configData = LauncherServiceConfigData.getInstance();
                    configData.init(connection.context);
                    // All limits come from the service config: networkConnectRetryCount bounds the
                    // first connect loop, and connectRetryCount bounds the timeouts counted later.
                    connection.keepaliveCount = configData.getVVKeepaliveCount();
                    connection.wakeupDelay = configData.getVVWakeupDelay();
                    connection.connectRetryCount = configData.getVVConnectRetryCount();
                    connection.networkConnectRetryCount = configData.getVVNetworkConnectRetryCount();
                    connection.networkConnectInterval = configData.getVVNetworkConnectInterval();
                    Context context = connection.context;
                    if (context != null) {
                        // The text later passed to notifyError is resolved here once; it is left
                        // unchanged when context is null.
                        int titleId = FeedbackUtils.getResourceId(context, StringDecoder.decode(""), StringDecoder.decode(""));
                        int messageId = FeedbackUtils.getResourceId(connection.context, StringDecoder.decode(""), StringDecoder.decode(""));
                        connection.context.getResources().getString(titleId);
                        connection.errorMessage = connection.context.getResources().getString(messageId);
                    }
                    // CONNECTING triggers both the connect loop below and the first connect
                    // message in the session loop.
                    connection.state = ConnectionState.CONNECTING;
                    if (connection.serviceType.equals(StringDecoder.decode(""))) {
                        // Each service type gets its own builder from the same local data and
                        // options.
                        connection.wvDataBuilder = new WVDataBuilder(localData, connection.dataOptions);
                    } else {
                        connection.tvDataBuilder = new TVDataBuilder(localData, connection.dataOptions, connection.tvOptions);
                    }
                    Logger.debug(StringDecoder.decode(""),
                            new StringBuilder().insert(0, StringDecoder.decode("")).append(connection.state.name())
                            .toString());
                }
                Logger.debug(StringDecoder.decode(""),
                        new StringBuilder().insert(0, StringDecoder.decode("")).append(connection.state.name())
                        .toString());
                if (connection.state == ConnectionState.CONNECTING) {
                    // Try to connect until it succeeds, the retry limit is reached or the work is stopped
                    connection.connectAttempt = 0;
                    // Order matters: connect is tried only while attempts remain, and a stop or
                    // shutdown is checked only after a failed connect. With a count of 3 and three
                    // failures, connectAttempt ends at 3; a success on the second try leaves it at
                    // 1.
                    while (connection.connectAttempt < connection.networkConnectRetryCount && !connection.connect(false)
                            && !connection.stopRequested && !Scheduler.getInstance().executor.isShutdown()) {
                        try {
                            // A sleep that throws is reported to the service's feedback target,
                            // and the attempt still counts.
                            Thread.sleep(connection.networkConnectInterval);
                        } catch (Exception e) {
                            Logger.exception(e);
                            if (StringDecoder.decode("").equalsIgnoreCase(connection.serviceType)) {
                                FeedbackUtils.reportWv(connection.context, StringDecoder.decode(""),
                                        StringBuilderUtil.appendMessage(e,
                                        new StringBuilder()
                                        .insert(0, StringDecoder.decode(""))), connection.wvReportTarget);
                            } else {
                                FeedbackUtils.reportTv(connection.context, StringDecoder.decode(""),
                                        StringBuilderUtil.appendMessage(e,
                                        new StringBuilder()
                                        .insert(0, StringDecoder.decode(""))), connection.tvReportTarget);
                            }
                        }
                        connection.connectAttempt++;
                    }
                    Logger.debug(StringDecoder.decode(""),
                            new StringBuilder().insert(0, StringDecoder.decode(""))
                            .append(connection.connectAttempt).toString());
                    // Equal to the limit means every attempt was used; a stop, shutdown or success
                    // leaves it lower and skips the error. A count of 0 makes no attempt and
                    // reports the error at once.
                    if (connection.connectAttempt == connection.networkConnectRetryCount) {
                        if (StringDecoder.decode("").equalsIgnoreCase(connection.serviceType)) {
                            FeedbackUtils.reportWv(connection.context, StringDecoder.decode(""), null, connection.wvReportTarget);
                            connection.notifyError(connection.errorMessage);
                        } else {
                            FeedbackUtils.reportTv(connection.context, StringDecoder.decode(""), null, connection.tvReportTarget);
                            connection.notifyError(connection.errorMessage);
                        }
                    }
                }
                ConnectionState disconnected;
                // Session loop: each pass sends what the state requires and then reads until the
                // stream ends; exceptions are handled per pass, and the loop goes round again
                // until a stop condition holds.
                while (true) {
                    ConnectionState state = connection.state;
                    disconnected = ConnectionState.DISCONNECTED;
                    if (state == disconnected || state == ConnectionState.TERMINATED || connection.stopRequested
                            || Scheduler.getInstance().executor.isShutdown()) {
                        break;
                    }
                    try {
                        // An unconnected socket ends the session without waiting for a state
                        // change.
                        if (!connection.socket.isConnected()) {
                            break;
                        }
                        // The three state checks run in order within one pass, so a state change
                        // made by one send is seen by the next check in the same pass.
                        if (connection.state == ConnectionState.CONNECTING) {
                            if (connection.serviceType.equals(StringDecoder.decode(""))) {
                                connection.sendMessage(MessageType.WV_CONNECT, true);
                            } else {
                                connection.sendMessage(MessageType.TV_CONNECT, true);
                            }
                        }
                        if (connection.state == ConnectionState.LOGIN) {
                            if (connection.serviceType.equals(StringDecoder.decode(""))) {
                                connection.sendMessage(MessageType.WV_LOGIN, true);
                            } else {
                                connection.sendMessage(MessageType.TV_LOGIN, true);
                            }
                        }
                        // The close message is sent once: pendingClose is cleared after sending,
                        // so later passes in CLOSING only read.
                        if (connection.state == ConnectionState.CLOSING && connection.pendingClose) {
                            if (connection.serviceType.equals(StringDecoder.decode(""))) {
                                connection.sendMessage(MessageType.WV_CLOSE, true);
                            } else {
                                connection.sendMessage(MessageType.TV_CLOSE, true);
                            }
                            connection.pendingClose = false;
                        }
                        byte[] buffer = new byte[1024];
                        // A read that times out throws SocketTimeoutException, which is caught
                        // below and handled as a keepalive tick.
                        int read = connection.inputStream.read(buffer, 0, 1024);
                        while (read != -1) {
                            if (read > 0) {
                                Logger.info(StringDecoder.decode(""),
                                        new StringBuilder()
                                        .insert(0, StringDecoder.decode("")).append(read)
                                        .toString());
                                // Copying trims the chunk to the bytes actually read, for example
                                // 300 of 1024, so the handlers never see bytes left over from
                                // earlier reads.
                                byte[] data = new byte[read];
                                System.arraycopy(buffer, 0, data, 0, read);
                                if (connection.serviceType.equals(StringDecoder.decode(""))) {
                                    connection.handleWvData(data);
                                } else if (connection.serviceType.equals(StringDecoder.decode(""))) {
                                    connection.handleTvData(data);
                                }
                            }
                            // A further read happens only while input is open, the state is not
                            // DISCONNECTED and reading is not suspended.
                            if (!connection.socket.isInputShutdown() && !connection.socket.isClosed()) {
                                ConnectionState current = connection.state;
                                ConnectionState idle = ConnectionState.DISCONNECTED;
                                if (current != idle) {
                                    if (!connection.readSuspended) {
                                        Logger.debug(StringDecoder.decode(""),
                                                StringDecoder.decode(""));
                                        read = connection.inputStream.read(buffer, 0, 1024);
                                        // End of stream while still active is treated as a server
                                        // disconnect.
                                        if (read == -1 && connection.state != idle) {
                                            Logger.debug(StringDecoder.decode(""),
                                                    StringDecoder.decode(""));
                                            connection.handleDisconnect();
                                        }
                                    } else {
                                        // Suspended reading sets read to 0, so the loop keeps
                                        // going without reading or handling data until
                                        // readSuspended clears or the socket or state changes.
                                        read = 0;
                                    }
                                } else {
                                    Logger.debug(StringDecoder.decode(""),
                                            StringDecoder.decode(""));
                                    // -1 ends the inner loop.
                                    read = -1;
                                }
                            } else {
                                Logger.debug(StringDecoder.decode(""),
                                        new StringBuilder()
                                        .insert(0, StringDecoder.decode(""))
                                        .append(connection.state.name()).toString());
                                if (connection.state != ConnectionState.DISCONNECTED) {
                                    Logger.debug(StringDecoder.decode(""),
                                            StringDecoder.decode(""));
                                    connection.handleDisconnect();
                                    // Setting read to 0 keeps the inner loop running, so the next
                                    // pass checks the state again after handleDisconnect.
                                    read = 0;
                                } else {
                                    Logger.debug(StringDecoder.decode(""),
                                            StringDecoder.decode(""));
                                    read = -1;
                                }
                            }
                            Logger.debug(StringDecoder.decode(""),
                                    new StringBuilder().insert(0, StringDecoder.decode(""))
                                    .append(read).append(StringDecoder.decode(""))
                                    .append(connection.state.name()).toString());
                        }
                        // A stream that ends while closing finishes as DISCONNECTED, which stops
                        // the outer loop.
                        if (connection.state == ConnectionState.CLOSING) {
                            connection.state = ConnectionState.DISCONNECTED;
                        }
                    } catch (SocketTimeoutException e) {
                        // When no call is off-hook, a timeout starts closing the session; during
                        // an off-hook call it sends a keepalive or counts a connect retry instead.
                        Logger.info(StringDecoder.decode(""),
                                new StringBuilder()
                                .insert(0, StringDecoder.decode(""))
                                .append(connection.state.name()).toString());
                        Logger.exception(e);
                        TelephonyManager manager = TelephonyUtil.getTelephonyManager(connection.context, connection.simSlot);
                        // Falls back to the system service when the SIM-slot lookup returns none.
                        if (manager == null) {
                            manager = (TelephonyManager) connection.context.getSystemService(StringDecoder.decode(""));
                        }
                        // 2 is TelephonyManager.CALL_STATE_OFFHOOK
                        if (manager.getCallState() != 2) {
                            Logger.debug(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            ConnectionState current = connection.state;
                            ConnectionState closing = ConnectionState.CLOSING;
                            // The telephony disconnect callback and close message go out only on
                            // the first such timeout; later ones find CLOSING and do nothing.
                            if (current != closing) {
                                // Posting to the main looper runs the listener callback on the
                                // main thread.
                                new Handler(Looper.getMainLooper()).post(new ConnectRunnable(connection, 1));
                                connection.state = closing;
                                if (connection.serviceType.equals(StringDecoder.decode(""))) {
                                    connection.sendMessage(MessageType.WV_CLOSE, true);
                                } else {
                                    connection.sendMessage(MessageType.TV_CLOSE, true);
                                }
                            }
                        } else {
                            ConnectionState current = connection.state;
                            // Connected states send keepalives up to keepaliveCount: with attempts
                            // at 0 and a count of 3, three timeouts send keepalives and the fourth
                            // disconnects. Timeouts in CONNECTING or LOGIN count connect retries
                            // instead.
                            if (current != ConnectionState.CONNECTING && current != ConnectionState.LOGIN) {
                                if (current != ConnectionState.CLOSING && current != ConnectionState.DISCONNECTED) {
                                    Logger.info(StringDecoder.decode(""),
                                            new StringBuilder()
                                            .insert(0, StringDecoder.decode(""))
                                            .append(connection.keepaliveAttempts).toString());
                                    if (connection.keepaliveAttempts >= connection.keepaliveCount) {
                                        connection.handleDisconnect();
                                        Logger.debug(StringDecoder.decode(""),
                                                StringDecoder.decode(""));
                                    } else {
                                        if (connection.serviceType.equals(StringDecoder.decode(""))) {
                                            connection.sendMessage(MessageType.WV_KEEPALIVE, true);
                                        } else {
                                            connection.sendMessage(MessageType.TV_KEEPALIVE, true);
                                        }
                                        connection.keepaliveAttempts++;
                                    }
                                } else {
                                    // A timeout while CLOSING or DISCONNECTED ends the session.
                                    connection.state = ConnectionState.DISCONNECTED;
                                }
                            } else {
                                // connectAttempt carries over from the first connect loop, so the
                                // retries left here are connectRetryCount minus the attempts
                                // already used.
                                if (connection.connectAttempt < connection.connectRetryCount) {
                                    connection.connectAttempt++;
                                } else {
                                    if (connection.serviceType.equals(StringDecoder.decode(""))) {
                                        FeedbackUtils.reportWv(connection.context, StringDecoder.decode(""), null, connection.wvReportTarget);
                                    } else {
                                        FeedbackUtils.reportTv(connection.context, StringDecoder.decode(""), null, connection.tvReportTarget);
                                    }
                                    // With retries used up, the failure is reported and the
                                    // session ends.
                                    connection.state = ConnectionState.DISCONNECTED;
                                }
                            }
                        }
                    } catch (IOException e) {
                        Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                        Logger.exception(e);
                        ConnectionState current = connection.state;
                        // An I/O error on an active session goes through handleDisconnect; while
                        // closing, the session simply ends.
                        if (current != ConnectionState.CLOSING && current != ConnectionState.DISCONNECTED) {
                            connection.handleDisconnect();
                        } else {
                            connection.state = ConnectionState.DISCONNECTED;
                        }
                    } catch (Exception e) {
                        Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                        Logger.exception(e);
                        // Any other error keeps the loop running unless the session was closing.
                        if (connection.state == ConnectionState.CLOSING) {
                            connection.state = ConnectionState.DISCONNECTED;
                        }
                    }
                }
                // Once the loop ends, the listener is told of a telephony disconnect on the main
                // thread before resources are released.
                new Handler(Looper.getMainLooper()).post(new ReconnectRunnable(connection, 0));
                try {
                    // Each stream and the socket is closed only if present; an exception from one
                    // skips the rest of this block, including the field resets.
                    InputStream inputStream = connection.inputStream;
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    OutputStream outputStream = connection.outputStream;
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    Socket socket = connection.socket;
                    if (socket != null) {
                        socket.close();
                    }
                    connection.inputStream = null;
                    connection.outputStream = null;
                    connection.socket = null;
                    // disconnected is assigned on every loop pass before any break, so it always
                    // holds DISCONNECTED here.
                    connection.state = disconnected;
                    // The message selects the event type kept for later listener calls; any other
                    // message leaves lastEventType unchanged.
                    if (StringDecoder.decode("").equalsIgnoreCase(message)) {
                        connection.lastEventType = 3;
                    } else if (StringDecoder.decode("").equalsIgnoreCase(message)) {
                        connection.lastEventType = 2;
                    }
                    if (connection.serviceType != null) {
                        new Handler(Looper.getMainLooper()).post(new DisconnectedRunnable(connection, 0));
                    }
                } catch (IOException e) {
                    Logger.exception(e);
                } catch (Exception e) {
                    Logger.exception(e);
                }
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                // Cleanup is posted even when closing the resources failed.
                new Handler(Looper.getMainLooper()).post(new CleanupRunnable(connection, 0));
                return;
            }
            default:
                // A non-session action passes the message straight to the listener with the
                // current lastEventType.
                connection.listener.socketSendMsg(connection.lastEventType, message, null);
                return;
        }
    }
}

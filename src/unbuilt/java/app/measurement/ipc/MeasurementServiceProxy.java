/*
 * Client-side binder proxy that turns each MeasurementService call into one transaction on the
 * remote measurement service. Every method follows the same path: take a request parcel from
 * obtainRequest, put the arguments into it in a fixed order, then send it under a transaction code
 * of its own. Methods that return a value call transactForReply, read the result from the reply
 * parcel and recycle the parcel before returning. Void methods call transact and read nothing
 * back. The class keeps no fields of its own, so each call is independent of the others.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import binder.RemoteProxyBase;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends RemoteProxyBase implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The interface descriptor string is passed to the base class along with the binder and
        // names the remote interface, so it has to stay identical to the descriptor the service
        // side expects.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void unregisterListener(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        // The transaction code is what picks the remote method. The codes used in this class are
        // all distinct and must stay in step with the service's dispatch, so reusing or
        // renumbering one would run a different handler.
        transact(data, 25);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void clearUserData(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 18);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final byte[] bundleEventData(EventData eventData, String str) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, eventData);
        data.writeString(str);
        // The byte array is copied out with createByteArray before the reply is recycled, because
        // a recycled parcel must not be read. createByteArray yields null if the service wrote a
        // null array.
        Parcel reply = transactForReply(data, 9);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final AppInstanceInfo getAppInstanceInfo(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        Parcel reply = transactForReply(data, 21);
        AppInstanceInfo appInstanceInfo = com.google.android.gms.internal.measurement.n0_2.a(reply, AppInstanceInfo.CREATOR);
        reply.recycle();
        return appInstanceInfo;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setUserProperty(UserProperty userProperty, AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, userProperty);
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 2);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void logEventAt(long time, String str, String str2, String str3) {
        Parcel data = obtainRequest();
        // The time is written first, then the three strings in argument order. The service reads
        // them in that sequence, so reordering the writes would shift each value into the wrong
        // field.
        data.writeLong(time);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        transact(data, 10);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setConditionalUserProperty(ConditionalProperty conditionalProperty, AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, conditionalProperty);
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 12);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final List<ConditionalProperty> getConditionalUserPropertiesByOrigin(String str, String str2, String str3) {
        Parcel data = obtainRequest();
        // Three strings are written in argument order with no callback under code 17, unlike
        // getConditionalUserProperties, which writes two strings and then the callback under code
        // 16.
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = transactForReply(data, 17);
        // createTypedArrayList builds each element through ConditionalProperty.CREATOR and returns
        // null rather than an empty list when the service wrote a null list, so callers see either
        // case.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void endSession(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        // Seven void methods (unregisterListener, clearUserData, endSession, beginSession,
        // initialize, stopSession, uploadDataNow) build their request only by passing the callback
        // to n0_2.c. They differ only in code, so the code alone decides which remote action runs.
        transact(data, 6);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void beginSession(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 4);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final List getTriggeredEvents(Bundle bundle, AppCallback appCallback) {
        Parcel data = obtainRequest();
        // n0_2.c is called with the callback before the bundle here, the reverse of
        // setDefaultEventParameters. The request layout belongs to each transaction, so the two
        // orders must not be made to agree.
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        com.google.android.gms.internal.measurement.n0_2.c(data, bundle);
        Parcel reply = transactForReply(data, 24);
        ArrayList createTypedArrayList = reply.createTypedArrayList(TriggeredEvent.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void initialize(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 26);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void stopSession(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 27);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final List<UserProperty> getUserProperties(String str, String str2, boolean flag, AppCallback appCallback) {
        Parcel data = obtainRequest();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.n0_2.a;
        // The boolean travels as an int, true as 1 and false as 0. A flag of true therefore writes
        // the int 1 between the second string and the callback.
        data.writeInt(flag ? 1 : 0);
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        Parcel reply = transactForReply(data, 14);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final List<UserProperty> getUserPropertiesByOrigin(String str, String str2, String str3, boolean flag) {
        Parcel data = obtainRequest();
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.n0_2.a;
        // Uses the same 1/0 int encoding as getUserProperties, but it comes after three strings
        // with no callback, under code 15 instead of 14.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactForReply(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void uploadDataNow(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 20);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final String getCurrentScreenName(AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        Parcel reply = transactForReply(data, 11);
        // readString returns null when the service wrote a null string, so a missing screen name
        // comes back as null.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void logEvent(EventData eventData, AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, eventData);
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 1);
    }

    @Override // app.measurement.ipc.MeasurementService
    public final List<ConditionalProperty> getConditionalUserProperties(String str, String str2, AppCallback appCallback) {
        Parcel data = obtainRequest();
        data.writeString(str);
        data.writeString(str2);
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        Parcel reply = transactForReply(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // app.measurement.ipc.MeasurementService
    public final void setDefaultEventParameters(Bundle bundle, AppCallback appCallback) {
        Parcel data = obtainRequest();
        com.google.android.gms.internal.measurement.n0_2.c(data, bundle);
        com.google.android.gms.internal.measurement.n0_2.c(data, appCallback);
        transact(data, 19);
    }
}

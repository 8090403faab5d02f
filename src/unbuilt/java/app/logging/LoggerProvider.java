/*
 * Builds the parts a logger instance needs and hands them out through get(). Five untyped fields
 * hold whatever the chosen constructor supplies. The activity-based constructor loads
 * configuration, creates application-, device- and session-scoped preference sessions, and updates
 * launch statistics. The second constructor wraps existing providers and singleton trackers. The
 * third stores resolution components and a qualifier scope. get() casts every field to
 * InstanceProvider, so it depends on a constructor that put providers in all five fields.
 */
package app.logging;

import android.util.Log;

import config.LoggerConfig;
import builders.BuilderUtils;
import app.session.model.BaseSession;
import app.session.model.ProfileSession;
import app.session.model.ServiceSession;
import app.session.model.TokenInfo;
import tracking.ApplicationTracker;
import tracking.DeviceTracker;
import tracking.Tracker;
import instances.InstanceProvider;
import delegates.DelegateProvider;
import app.coroutine.CoroutineUtils;
import qualifiers.DefaultTypeQualifiers;
import checks.Intrinsics;
import resolution.Components;
import resolution.TypeParameterResolver;
import activities.AppActivity;
import scopes.TypeQualifierScope;
import factories.Provider;
import modules.ModuleDescriptor;
import app.device.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public final class LoggerProvider implements Provider {
    public final Object applicationTracker;
	public final Object deviceTracker;
	public final Object sessionTracker;
	public final Object storage;
	public final Object config;

	/**
	 * Order matters here: the config defaults are set before parsing, so keys absent from the JSON
	 * keep them. The sessions are created after parsing because the device identifiers use the
	 * parsed pcid and cid as preference keys.
	 */
	public LoggerProvider(AppActivity component, String configJson) {
		this.storage = new DeviceInfo(component);
		LoggerConfig loggerConfig = new LoggerConfig();
		this.config = loggerConfig;
		loggerConfig.retryLogging = false;
		loggerConfig.retryDelay = 3000;
		loggerConfig.queueSize = 100;
		loggerConfig.sessionTimeout = 86400000L;
		try {
			// A null argument means the bundled nlogger.json asset is read instead. A read failure
			// leaves an empty string, which JSONObject rejects, so the outer catch logs the
			// missing-file message and every default stays.
			if (configJson == null) {
				try {
					InputStream stream = component.getAssets().open("nlogger.json");
					byte[] bytes = new byte[stream.available()];
					stream.read(bytes);
					stream.close();
					configJson = new String(bytes, "UTF-8");
				} catch (IOException e) {
					CoroutineUtils.logDebug(e.getMessage());
					configJson = "";
				}
			}
			JSONObject json = new JSONObject(configJson);
			try {
				LoggerConfig target = (LoggerConfig) this.config;
				// These six keys are required, and getString throws on the first missing one.
				// Later keys, including the optional ones, are then not applied, while assignments
				// made before the failure remain.
				target.serviceId = json.getString("nth_service_id");
				target.loggingUrlBaseHttp = json.getString("nth_logging_url_base_http");
				target.loggingUrlBaseHttps = json.getString("nth_logging_url_base_https");
				target.host = json.getString("nth_host");
				target.pcid = json.getString("nth_pcid");
				target.uid = json.getString("nth_uid");
				// Each optional key overrides its default only when present.
				if (json.has("nth_cid"))
					target.cid = json.getString("nth_cid");
				if (json.has("nth_allow_inquire_adid"))
					json.getBoolean("nth_allow_inquire_adid");
				if (json.has("nth_retry_logging"))
					target.retryLogging = json.getBoolean("nth_retry_logging");
				if (json.has("nth_retry_delay"))
					target.retryDelay = json.getInt("nth_retry_delay");
				if (json.has("nth_queue_size"))
					target.queueSize = json.getInt("nth_queue_size");
				if (json.has("nth_session_timeout"))
					target.sessionTimeout = json.getLong("nth_session_timeout");
			} catch (Exception ex) {
				int priority = CoroutineUtils.logLevel;
				// The error is logged only when the current log level ranks at least as high as
				// level 1.
				if (BuilderUtils.rank(priority) >= BuilderUtils.rank(1)) {
					Log.e("nlogger", "nlogger.json 파일을 읽는중 오류가 발생하였습니다. 누락된 설정이 없는지 확인해주시기 바랍니다.");
				}
			}
		} catch (Exception e2) {
			int priority = CoroutineUtils.logLevel;
			if (BuilderUtils.rank(priority) >= BuilderUtils.rank(1)) {
				Log.e("nlogger", "nlogger.json 파일을 찾을 수 없습니다.");
			}
		}
		BaseSession.SessionScope scope = BaseSession.SessionScope.APPLICATION;
		LoggerProvider loggerProvider = this;
		// The application-scoped session records the package name as its token and the creation
		// time as expiresAt.
		Object applicationTracker = new TokenInfo(component, scope);
		((TokenInfo) applicationTracker).token = component.getPackageName();
		((TokenInfo) applicationTracker).expiresAt = (new Date()).getTime();
		this.applicationTracker = applicationTracker;

		// The device session keeps a reference back to this provider, and the session-scoped one
		// receives the parsed config.
		Object deviceTracker = new ServiceSession(component, BaseSession.SessionScope.DEVICE);
		((ServiceSession) deviceTracker).service = this;
		this.deviceTracker = deviceTracker;

		Object sessionTracker = new ProfileSession(component, BaseSession.SessionScope.SESSION);
		((ProfileSession) sessionTracker).profile = (LoggerConfig) this.config;
		this.sessionTracker = sessionTracker;

		((BaseSession) loggerProvider.applicationTracker).putString("nth_app_package", ((TokenInfo) loggerProvider.applicationTracker).token);
		// Example for the hour values below: a previous launch 7,200,000 ms ago gives 7200000 /
		// 3600000 = 2 for nth_exec_interval. Integer division drops partial hours, so 5,399,999 ms
		// gives 1.
		int exec_cnt = Integer.parseInt(((BaseSession) loggerProvider.applicationTracker).preferences.getString("nth_exec_cnt", "0"));
		// The launch count is parsed from the stored string, defaulting to "0". A count of zero
		// marks the first launch, when the previous-launch and install times are both set to now,
		// so both intervals start at 0.
		if (exec_cnt == 0) {
			long newDate = (new Date()).getTime();
			((BaseSession) loggerProvider.applicationTracker).putLong("nth_prev_exec", newDate);
			((BaseSession) loggerProvider.applicationTracker).putLong("nth_install_date", newDate);
		}
		((BaseSession) loggerProvider.applicationTracker).putLong("nth_exec_cnt", exec_cnt + 1);
		// hours since the previous launch and since installation
		((BaseSession) loggerProvider.applicationTracker).putLong("nth_exec_interval", ((new Date()).getTime() - Long.valueOf(((BaseSession) loggerProvider.applicationTracker).getValue("nth_prev_exec"))) / 3600000L);
		((BaseSession) loggerProvider.applicationTracker).putLong("nth_prev_exec", (new Date()).getTime());
		((BaseSession) loggerProvider.applicationTracker).putLong("nth_exec_hlt", ((new Date()).getTime() - Long.valueOf(((BaseSession) loggerProvider.applicationTracker).getValue("nth_install_date"))) / 3600000L);
		((BaseSession) loggerProvider.applicationTracker).putString("nth_app_state", "Foreground");
		// store a fresh random identifier when none or the zero UUID is stored
		String uuid = ((ServiceSession) loggerProvider.deviceTracker).getValue(((LoggerConfig) loggerProvider.config).pcid);
		if (uuid == null || uuid.isEmpty() || uuid.equals("00000000-0000-0000-0000-000000000000")) {
			uuid = UUID.randomUUID().toString();
			((ServiceSession) loggerProvider.deviceTracker).putString(((LoggerConfig) loggerProvider.config).pcid, uuid);
		}
		BaseSession group_gubun = (ServiceSession) loggerProvider.deviceTracker;
		// The same check repeats for the identifier stored under the cid key. Without a configured
		// cid, the key falls back to an empty string.
		String cidKey = ((LoggerConfig) loggerProvider.config).cid == null ? "" : ((LoggerConfig) loggerProvider.config).cid;
		uuid = group_gubun.getValue(cidKey);
		if (uuid == null || uuid.isEmpty() || uuid.equals("00000000-0000-0000-0000-000000000000")) {
			uuid = UUID.randomUUID().toString();
			BaseSession session = (ServiceSession) loggerProvider.deviceTracker;
			cidKey = ((LoggerConfig) loggerProvider.config).cid == null ? "" : ((LoggerConfig) loggerProvider.config).cid;
			session.putString(cidKey, uuid);
		}
		((ProfileSession) loggerProvider.sessionTracker).editor.clear().apply();
		((BaseSession) loggerProvider.sessionTracker).putString("nth_session", UUID.randomUUID().toString());
	}

	/**
	 * This only works on an instance built with the Components constructor, where
	 * applicationTracker holds the Components. With the other constructors, this cast throws
	 * ClassCastException.
	 */
	public final DefaultTypeQualifiers getDefaultTypeQualifiers() {
		return ((Components) this.applicationTracker).defaultTypeQualifiers;
	}

	public final ModuleDescriptor getModuleDescriptor() {
		return ((Components) this.applicationTracker).moduleDescriptor;
	}

	@Override
	public final Object get() {
		// Each call resolves the four stored providers and assembles a new LoggerInstance. The
		// config provider itself is passed on rather than a value resolved from it.
		return new LoggerInstance((Tracker) ((InstanceProvider) this.applicationTracker).get(), (Tracker) ((InstanceProvider) this.deviceTracker).get(), (FetchTask) ((InstanceProvider) this.sessionTracker).get(), (EventStorage) ((InstanceProvider) this.storage).get(), (InstanceProvider) this.config);
	}

	/**
	 * Takes the trackers from singleton holders and the storage and config from the caller's
	 * providers. get() then resolves all of them when it is called.
	 */
	public LoggerProvider(InstanceProvider storageProvider, InstanceProvider configProvider) {
		this.applicationTracker = ApplicationTracker.Holder.INSTANCE;
		this.deviceTracker = DeviceTracker.Holder.INSTANCE;
		this.sessionTracker = SessionTracker.Holder.INSTANCE;
		this.storage = storageProvider;
		this.config = configProvider;
	}

	/**
	 * Each argument is null-checked under its own parameter name before being stored.
	 * delegateProvider fills both sessionTracker and storage, and config gets a qualifier scope
	 * built around this provider and the resolver.
	 */
	public LoggerProvider(Components components, TypeParameterResolver typeParameterResolver, DelegateProvider delegateProvider) {
		Intrinsics.checkParameter(components, "components");
		Intrinsics.checkParameter(typeParameterResolver, "typeParameterResolver");
		Intrinsics.checkParameter(delegateProvider, "delegateForDefaultTypeQualifiers");
		this.applicationTracker = components;
		this.deviceTracker = typeParameterResolver;
		this.sessionTracker = delegateProvider;
		this.storage = delegateProvider;
		this.config = new TypeQualifierScope(this, typeParameterResolver);
	}
}

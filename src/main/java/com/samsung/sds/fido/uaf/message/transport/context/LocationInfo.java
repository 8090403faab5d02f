package com.samsung.sds.fido.uaf.message.transport.context;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

/**
 * Boxed fields let JSON with missing required values deserialize to null and be rejected, instead
 * of defaulting to 0.
 */
@SuppressWarnings("SameParameterValue")
public class LocationInfo implements Message {

    /**
     * Must be greater than 0; the unit is not checked.
     */
    private final Long utcTime;//Unix time
    private final Long elapsedRealtimeNanos;
    private final Double latitude;
    private final Double longitude;
    private final Double altitude;
    private final Float speed;//m/s
    /**
     * Only the range 0 to 360, excluding 360, is accepted, e.g. 359.9 passes and 360.0 fails.
     */
    private final Float bearing;//0~360
    private final Float accuracy;//meter

    private LocationInfo(Builder builder) {

        this.utcTime = builder.utcTime;
        this.elapsedRealtimeNanos = builder.elapsedRealtimeNanos;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.altitude = builder.altitude;
        this.speed = builder.speed;
        this.bearing = builder.bearing;
        this.accuracy = builder.accuracy;
    }

    /**
     * 입력 받은 JSON 문자열로 {@link LocationInfo}(으)로 변환합니다.
     *
     * @param json JSON 문자열
     *
     * @return {@link LocationInfo}
     *
     * @throws java.lang.IllegalArgumentException 문자열이 {@link LocationInfo}이(가) 아니거나 잘못된 경우
     */
    @SuppressWarnings({"ConstantConditions", "ObjectEquality"})
    public static LocationInfo fromJson(final String json) {

        LocationInfo locationInfo;

        try {
            locationInfo = JsonHelper.fromJson(json, LocationInfo.class);
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException cause) {
            throw new IllegalArgumentException(cause);
        }

        // Unlike the sibling classes, this check is outside the try, so a null parse result is not
        // wrapped in IllegalArgumentException.
        Preconditions.checkArgument(locationInfo != null, "gson.fromJson() return NULL");

        locationInfo.validate();

        return locationInfo;
    }

    /**
     * {@link LocationInfo.Builder}을(를) 생성합니다.
     *
     * @param utcTime              현재 요청 시간 UTC Time
     * @param elapsedRealtimeNanos 부팅 시간이 포함된 타임스탬프
     * @param latitude             위도
     * @param longitude            경도
     *
     * @return {@link LocationInfo.Builder}
     */
    public static Builder newBuilder(long utcTime, long elapsedRealtimeNanos, double latitude, double longitude) {

        return new Builder(utcTime, elapsedRealtimeNanos, latitude, longitude);
    }

    /**
     * 현재 Accuracy(meters)를 반환 합니다.
     *
     * @return 추정된 위치 accuracy를 미터 단위로 반환합니다. {@link Builder#setAccuracy
     * Accuracy}가 설정되지 않은 경우 반환값은 {@code null}
     */
    public Float getAccuracy() {
        return this.accuracy;
    }

    /**
     * 현재 위치의 Altitude(meters)를 반환 합니다.
     *
     * @return altitude를 미터 단위로 반환합니다. {@link Builder#setAltitude
     * Altitude}가 설정되지 않은 경우 반환값은 {@code null}
     */
    public Double getAltitude() {
        return this.altitude;
    }

    /**
     * 전달된 움직임(bearing) 정보 반환 합니다.
     *
     * @return bearing 정보를 degrees 단위로 반환합니다. {@link Builder#setBearing
     * Bearing}가 설정되지 않은 경우 반환값은 {@code null}
     */
    public Float getBearing() {
        return this.bearing;
    }

    /**
     * 부팅 시간이 포함된 타임스탬프를 반환 합니다.
     *
     * @return elapsedRealtimeNanos 타임스탬프
     */
    public long getElapsedRealtimeNanos() {
        // Unboxes the value; validate() guarantees it is non-null for any instance that has been
        // handed out.
        return this.elapsedRealtimeNanos;
    }

    /**
     * 현재 위치의 Latitude 를 반환 합니다.
     *
     * @return 위도
     */
    public double getLatitude() {
        return this.latitude;
    }

    /**
     * 현재 위치의 Longitude를 반환 합니다.
     *
     * @return 경도
     */
    public double getLongitude() {
        return this.longitude;
    }

    /**
     * 전달된 속도 정보 반환 합니다.
     *
     * @return speed 정보를 m/s 단위로 반환하며, {@link Builder#setSpeed
     * Speed}가 설정되지 않은 경우 반환값은 {@code null}
     */
    public Float getSpeed() {
        return this.speed;
    }

    /**
     * 요청 시간 UTC Time을 반환 합니다.
     *
     * @return utcTime UTC Time
     */
    public long getUtcTime() {
        return this.utcTime;
    }

    @Override
    public String toJson() {
        return JsonHelper.getGson().toJson(this);
    }

    @SuppressWarnings("PointlessBooleanExpression")
    @Override
    public void validate() {

        Preconditions.checkState(this.utcTime != null, "Invalid Current Time");
        // This works because utcTime was null-checked on the line above. Zero and negative values
        // are rejected.
        Preconditions.checkState(this.utcTime > 0, "Invalid Current Time");

        Preconditions.checkState(this.elapsedRealtimeNanos != null, "Invalid Elapsed Real Time");
        Preconditions.checkState(this.elapsedRealtimeNanos > 0, "Invalid Elapsed Real Time");

        Preconditions.checkState(this.latitude != null, "Invalid Latitude");
        // The bounds are inclusive, e.g. 90.0 passes and 90.1 fails. NaN fails because every
        // comparison with it is false.
        Preconditions.checkState(this.latitude >= -90 && this.latitude <= 90, "Invalid Latitude");

        Preconditions.checkState(this.longitude != null, "Invalid Longitude");
        // The bounds are inclusive, e.g. -180.0 passes and -180.5 fails. NaN fails here too.
        Preconditions.checkState(this.longitude >= -180 && this.longitude <= 180, "Invalid Longitude");

        // Altitude, speed and accuracy are never range-checked. Only bearing is checked, and only
        // when it is set.
        if (this.bearing != null) {

            Preconditions.checkState(this.bearing >= 0 && this.bearing < 360, "Invalid Bearing");
        }
    }

    /**
     * {@link LocationInfo} 생성을 위한 Builder 클래스입니다.
     */
    public static final class Builder implements Message.Builder {

        private final Long utcTime;
        private final Long elapsedRealtimeNanos;
        private final Double latitude;
        private final Double longitude;

        private Double altitude;//optional
        private Float bearing;//optional
        private Float speed;//optional
        private Float accuracy;//optional

        /**
         * Builder 생성합니다.
         *
         * @param utcTime              현재 요청 시간 UTC Time
         * @param elapsedRealtimeNanos 부팅 시간이 포함된 타임스탬프
         * @param latitude             위도
         * @param longitude            경도
         */
        private Builder(long utcTime, long elapsedRealtimeNanos, double latitude, double longitude) {

            // Primitive arguments are autoboxed, so required fields are never null from the
            // builder. Values such as 0 still fail validate().
            this.utcTime = utcTime;
            this.elapsedRealtimeNanos = elapsedRealtimeNanos;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /**
         * Validation check 후 {@link LocationInfo}을(를) 생성합니다.
         *
         * @return {@link LocationInfo}
         */
        @Override
        public LocationInfo build() {

            LocationInfo locationInfo = new LocationInfo(this);
            locationInfo.validate();

            return locationInfo;
        }

        /**
         * 추정된 위치 accuracy(meters)를 설정합니다.
         *
         * @param accuracy 추정된 위치 accuracy(meters) 값으로, {@code null} 값 설정 가능
         *
         * @return {@link LocationInfo.Builder}
         */
        public Builder setAccuracy(Float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        /**
         * 위치의 altitude를 설정합니다.
         *
         * @param altitude altitude, {@code null} 값 설정 가능
         *
         * @return {@link LocationInfo.Builder}
         */
        public Builder setAltitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        /**
         * 전달될 움직임(bearing) 정보 설정합니다.
         *
         * @param bearing degrees 단위의 bearing 정보 값으로, {@code null} 값 설정 가능
         *
         * @return {@link LocationInfo.Builder}
         */
        public Builder setBearing(Float bearing) {
            this.bearing = bearing;
            return this;
        }

        /**
         * 전달될 속도 정보 설정합니다.
         *
         * @param speed m/s 단위의 speed 정보 값으로, {@code null} 값 설정 가능
         *
         * @return {@link LocationInfo.Builder}
         */
        public Builder setSpeed(Float speed) {
            this.speed = speed;
            return this;
        }
    }
}

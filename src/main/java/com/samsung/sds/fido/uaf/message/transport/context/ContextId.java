package com.samsung.sds.fido.uaf.message.transport.context;

import java.util.HashSet;
import java.util.Set;

/**
 * The set of accepted OxygenContext ids. At present only LOCATION is accepted.
 */
public final class ContextId {

    public static final String LOCATION = "LOCATION";

    private static Set<String> contextId = new HashSet<String>();

    static {

        contextId.add(LOCATION);
    }

    /**
     * 상수 필드로 이루어진 유틸리티 클래스이므로, 객체 생성을 금지합니다. 만약 객체를 생성하려 하면 {@link java.lang.AssertionError}가 발생 됩니다.
     *
     * @throws java.lang.AssertionError 이 클래스를 사용자가 생성한 경우
     */
    private ContextId() {
        throw new AssertionError();
    }

    /**
     * 컨텍스트 아이디를 나타내는 상수인지 체크합니다.
     *
     * @param id 컨텍스트 아이디
     *
     * @return {@code id} 상수인 경우 {@code true}
     */
    public static boolean contains(String id) {
        // The match is exact and case-sensitive; a null id returns false.
        return contextId.contains(id);
    }
}

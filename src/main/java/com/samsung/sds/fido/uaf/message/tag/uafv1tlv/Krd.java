package com.samsung.sds.fido.uaf.message.tag.uafv1tlv;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.tag.Aaid;
import com.samsung.sds.fido.uaf.message.tag.AssertionInfo;
import com.samsung.sds.fido.uaf.message.tag.Counters;
import com.samsung.sds.fido.uaf.message.tag.FinalChallenge;
import com.samsung.sds.fido.uaf.message.tag.KeyId;
import com.samsung.sds.fido.uaf.message.tag.Tag;
import com.samsung.sds.fido.uaf.message.util.Tlv;

/**
 * Key registration data of a registration assertion (tag 0x3E03): AAID, assertion info,
 * final challenge, KeyID, counters and the public key (tag 0x2E0C).
 */
public class Krd implements Tag {
    private static short tag = 15875;
    private static final short TAG_PUB_KEY = 11788;
    private Aaid aaid;
    private AssertionInfo assertionInfo;
    private FinalChallenge finalChallenge;
    private KeyId keyId;
    private Counters counters;
    private byte[] pubKey;

    private byte[] encoded;

    public Krd(Tlv tlv) {
        aaid = new Aaid(tlv.getChildTlv((short) 11787));
        assertionInfo = new AssertionInfo(tlv.getChildTlv((short) 11790), "Reg");
        finalChallenge = new FinalChallenge(tlv.getChildTlv((short) 11786));
        keyId = new KeyId(tlv.getChildTlv((short) 11785));
        counters = new Counters(tlv.getChildTlv((short) 11789), "Reg");
        pubKey = tlv.getChildTlv(TAG_PUB_KEY).getValue();
        validate();
        encoded = tlv.encode();
    }

    public byte[] encode() {
        return encoded;
    }

    @Override
    public void validate() {
        aaid.validate();
        assertionInfo.validate();
        finalChallenge.validate();
        keyId.validate();
        counters.validate();
        Preconditions.checkState(pubKey.length != 0, "pubKey is EMPTY");
    }
}

/*
 * Holds a registration assertion: a Krd block plus one attestation, either basic full or basic
 * surrogate, tracked by attestationType. Parsing reads the Krd child, picks the full attestation
 * when child 15879 exists and otherwise looks for 15880, then validates and keeps the input
 * encoding. Built instances get their parts from one of the two setValue overloads, which also set
 * the type. Encode then writes the Krd followed by the chosen attestation.
 */
package com.samsung.sds.fido.uaf.message.tag.uafv1tlv;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.tag.AttestationBasicFull;
import com.samsung.sds.fido.uaf.message.tag.AttestationBasicSurrogate;
import com.samsung.sds.fido.uaf.message.tag.Tag;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

public class RegAssertion implements Tag {
    /**
     * Outer tag used both when wrapping raw bytes and when building the encoding.
     */
    private static short tag = 15873;
    private Krd krd;
    private AttestationBasicFull attestationBasicFull;
    private AttestationBasicSurrogate attestationBasicSurrogate;
    // Tag of the attestation held: 15879 (basic full) or 15880 (basic surrogate)
    private short attestationType;

    private byte[] encoded;

    public RegAssertion() {;}

    public RegAssertion(Tlv tlv) {
        // The Krd child is 15875. The full form wins when a TLV carries both attestation children:
        // for example, children 15875, 15879 and 15880 give type 15879 and leave the surrogate
        // field null.
        krd = new Krd(tlv.getChildTlv((short) 15875));
        if (tlv.hasChildTlv((short) 15879)) {
            attestationType = 15879;
            attestationBasicFull = new AttestationBasicFull(tlv.getChildTlv((short) 15879));
        } else if (tlv.hasChildTlv((short) 15880)) {
            attestationType = 15880;
            attestationBasicSurrogate =
                    new AttestationBasicSurrogate(tlv.getChildTlv((short) 15880));
        }
        // If neither attestation child is present, attestationType stays 0 and validate throws.
        validate();
        encoded = tlv.encode();
    }

    /**
     * Wraps the bytes as the value of a TLV tagged with this class's tag.
     */
    public RegAssertion(byte[] bytes) {
        this(Tlv.newTlv(tag, bytes));
    }

    // Only the encoding of a parsed TLV is kept; otherwise it is rebuilt on every call.
    public byte[] encode() {
        if (encoded == null) {
            validate();
            TlvEncoder encoder;
            // The type picks which attestation is written; an unset type (0) is rejected rather
            // than writing an assertion without attestation.
            switch (attestationType) {
                case 15879:
                    encoder =
                            TlvEncoder.newEncoder(tag)
                                    .putValue(krd.encode())
                                    .putValue(attestationBasicFull.encode());
                    break;
                case 15880:
                    encoder =
                            TlvEncoder.newEncoder(tag)
                                    .putValue(krd.encode())
                                    .putValue(attestationBasicSurrogate.encode());
                    break;
                default:
                    throw new IllegalStateException("There is a unknown tag=" + attestationType);
            }
            return encoder.encode();
        }
        return encoded;
    }

    public AttestationBasicFull getAttestationBasicFull() {
        return attestationBasicFull;
    }

    public AttestationBasicSurrogate getAttestationBasicSurrogate() {
        return attestationBasicSurrogate;
    }

    public Krd getKrd() {
        return krd;
    }

    /**
     * Selects the basic-full path. The surrogate field is left as it was, but validate and encode
     * ignore it while the type is 15879.
     */
    public RegAssertion setValue(Krd krd, AttestationBasicFull attestationBasicFull) {
        this.attestationType = 15879;
        this.krd = krd;
        this.attestationBasicFull = attestationBasicFull;
        return this;
    }

    /**
     * Selects the basic-surrogate path; only the surrogate and the Krd are then checked and
     * written.
     */
    public RegAssertion setValue(Krd krd, AttestationBasicSurrogate attestationBasicSurrogate) {
        this.attestationType = 15880;
        this.krd = krd;
        this.attestationBasicSurrogate = attestationBasicSurrogate;
        return this;
    }

    @Override
    public void validate() {
        // Throws IllegalStateException on a missing Krd before the type is examined.
        Preconditions.checkState(krd != null, "krd is NULL");
        // A type of 0 means no attestation is held, which is rejected.
        switch (attestationType) {
            case 15879:
                Preconditions.checkState(attestationBasicFull != null, "attestationBasicFull is NULL");
                break;
            case 15880:
                Preconditions.checkState(attestationBasicSurrogate != null, "attestationBasicSurrogate is NULL");
                break;
            default:
                throw new IllegalStateException("There is a unknown tag=" + attestationType);
        }
    }

}

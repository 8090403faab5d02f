package com.samsung.sds.fido.uaf.message.tag.ext;

import java.util.List;

/**
 * Assertion extension carrying a list of VIs (hashes of FIDs).
 */
public interface FidListExt {

    short getNum();

    /** @return the first VI, encoded */
    String getEncodedVi();

    /** @return every VI, encoded, in order */
    List<String> getEncodedViList();
}

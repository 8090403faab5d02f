package com.melvivio.nfilter;

/* Stands in for the nFilter keypad SDK's keypad options, set by the keypad screens from their
 * intent extras and read by the keypad session. */
public final class KeypadOptions {
    public byte[] keyBytes;
    public String keyString;
    public byte[] cipherData;
    public boolean useSsl;
    public int maxLength;
    public boolean splitInput;
    public String type;
    public int inputMode;
    public boolean showLogo;
    public String title;
    public String buttonText;
    public String extraData;
    public float scale;
    public boolean vibrate;
    public boolean locked;
    public boolean fullKeys;
    public int iconRes;
    public int padding;
    public String keyLayout;
    public int inputIndex;
    public boolean enableCopy;
    public byte[] randomSeed;
    public boolean disableCache;
    public boolean encResultUse;
    public int inputType;
    public boolean allowCopyNPaste;
    public int colorType;
    public boolean randomKeypad;
    public String tag;
    public long timeForHash;
    public int maskingType;
    public boolean autoSubmit;
    public boolean secureMode;
    public int flag;
    public int timeout;
    public int inputSize;
    public boolean autoClose;
    public boolean keepAlive;
    public boolean fixedLayout;
    public int layoutOffset;
    public byte[] inputBytes;
    public boolean option;
    public int digitCount;
    public boolean singleLine;
    public String maskText;
    public int maskMode;
    public String hint;
    public boolean flagged;
    public boolean autoComplete;
    public boolean autoFocus;
    public int pageCount;
    public int extraCount;
    public int flags;
    public float textScale;
    public boolean verifyOnly;
    public boolean reuseHandler;
    public final java.util.List<String> texts = new java.util.ArrayList<>();

    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }

    public void setCipherData(byte[] cipherData) {
        this.cipherData = cipherData;
    }

    public void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setSplitInput(boolean splitInput) {
        this.splitInput = splitInput;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setFullKeys(boolean fullKeys) {
        this.fullKeys = fullKeys;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setKeyLayout(String keyLayout) {
        this.keyLayout = keyLayout;
    }

    public void setInputIndex(int inputIndex) {
        this.inputIndex = inputIndex;
    }

    public void setEnableCopy(boolean enableCopy) {
        this.enableCopy = enableCopy;
    }

    // The names the character screen uses
    public void setEncKey(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public void setEncJson(String keyString) {
        this.keyString = keyString;
    }

    public void setMaxInputLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setAllowCopy(boolean enableCopy) {
        this.enableCopy = enableCopy;
    }

    public void addText(String text) {
        texts.add(text);
    }

    public void setRandomSeed(byte[] randomSeed) {
        this.randomSeed = randomSeed;
    }

    public void setDisableCache(boolean disableCache) {
        this.disableCache = disableCache;
    }

    public void setEncResultUse(boolean encResultUse) {
        this.encResultUse = encResultUse;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setAllowCopyNPaste(boolean allowCopyNPaste) {
        this.allowCopyNPaste = allowCopyNPaste;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setRandomKeypad(boolean randomKeypad) {
        this.randomKeypad = randomKeypad;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeForHash(long timeForHash) {
        this.timeForHash = timeForHash;
    }

    public void setMaskingType(int maskingType) {
        this.maskingType = maskingType;
    }

    public void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    public void setSecureMode(boolean secureMode) {
        this.secureMode = secureMode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setInputSize(int inputSize) {
        this.inputSize = inputSize;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setFixedLayout(boolean fixedLayout) {
        this.fixedLayout = fixedLayout;
    }

    public void setLayoutOffset(int layoutOffset) {
        this.layoutOffset = layoutOffset;
    }

    // The names the serial-number screen uses
    public void setInputBytes(byte[] inputBytes) {
        this.inputBytes = inputBytes;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public void setDigitCount(int digitCount) {
        this.digitCount = digitCount;
        this.maxLength = digitCount;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setMaskText(String maskText) {
        this.maskText = maskText;
    }

    public void setMaskMode(int maskMode) {
        this.maskMode = maskMode;
    }

    public void setHint(String hint) {
        texts.add(hint);
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setAutoComplete(boolean autoComplete) {
        this.autoComplete = autoComplete;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTextScale(float textScale) {
        this.textScale = textScale;
    }

    public void setVerifyOnly(boolean verifyOnly) {
        this.verifyOnly = verifyOnly;
    }

    public void setReuseHandler(boolean reuseHandler) {
        this.reuseHandler = reuseHandler;
    }
}

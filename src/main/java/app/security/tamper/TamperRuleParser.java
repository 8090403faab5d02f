package app.security.tamper;

import app.guard.ScanListener;

/** Receives the scanner's scan reports (GuardClient.removeScanListener). */
public interface TamperRuleParser extends ScanListener {
}

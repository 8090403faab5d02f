/*
 * Routes the outcome of the login flow that NFilterKeyCallback starts. Proceeding or any status
 * result both request a session login through SessionComponent. An error or a cancel sends the
 * user to the login page instead.
 */
package app.hybrid;

import netfunnel.LoginFlow;

public final class LoginFlowListener implements LoginFlow.NetFunnelCallback {

    public final SessionComponent component;

    public LoginFlowListener(SessionComponent component) {
        this.component = component;
    }

    @Override
    public final void onProceed() {
        SessionComponent.requestSessionLogin(this.component);
    }

    @Override
    public final void onResult(LoginFlow.NetFunnelStatus status) {
        SessionComponent.requestSessionLogin(this.component);
    }

    @Override
    public final void onError(LoginFlow.NetFunnelError error) {
        this.component.goLoginPage();
    }

    @Override
    public final void onCancel() {
        this.component.goLoginPage();
    }
}

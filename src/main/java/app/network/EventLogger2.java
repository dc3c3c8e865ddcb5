package app.network;

public interface EventLogger2 {
  void requestPasswordRecovery(String username, String emailTemplateId);
  
  void resendSelfSignupCode(String username, String emailTemplateId);
  
  /**
   * The two confirm calls take the code and the new password; the others do not.
   */
  void confirmPasswordRecovery(String username, String confirmationCode, String password);
  
  void requestSelfSignup(String username, String emailTemplateId);
  
  void confirmSelfSignup(String username, String verificationCode, String password);
}

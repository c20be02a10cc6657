package com.cytedex.timer.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * TimerNavigationManager - 타이머 상태 관리 및 자동 네비게이션 싱글톤 매니저
 * 
 * - 싱글톤 패턴으로 중앙 집중식 상태 관리
 * - 에러 처리 및 방어적 프로그래밍 적용
 * - 자동 네비게이션 실행
 */
public class TimerNavigationManager {
    private static final String TAG = "TimerNavigationManager";
    
    private static TimerNavigationManager instance;
    
    // 타이머 상태 관련 필드들 (0 = 정지)
    private int timerState = 0;
    /**
     * This is kept non-null. The empty string means no timer activity, and isStateValid treats
     * null as invalid and forces a reset.
     */
    private String activeTimerActivity = "";
    private String timerMode = "";
    private long timerStartTime = 0;      // 타이머 시작 시점
    private long timerElapsedTime = 0;    // 경과 시간 (일시정지 시)
    private Intent activityIntent;
    private boolean isNavigating = false;
    
    // 현재 적용될 네비게이션 규칙
    private NavigationRule currentRule;
    
    /**
     * The constructor is private, so instances come only from getInstance. Every new instance
     * starts with the default rule.
     */
    private TimerNavigationManager() {
        // 기본 규칙 설정
        currentRule = new DefaultNavigationRule();
    }
    
    /**
     * 싱글톤 인스턴스 반환
     * 
     * @return TimerNavigationManager 인스턴스
     */
    public static synchronized TimerNavigationManager getInstance() {
        try {
            if (instance == null) {
                instance = new TimerNavigationManager();
                Log.d(TAG, "TimerNavigationManager instance created");
            }
            
            // 인스턴스 상태 확인
            if (!instance.isStateValid()) {
                Log.w(TAG, "Instance state invalid, resetting to safe state");
                instance.resetToSafeState();
            }
            
            return instance;
        } catch (Exception e) {
            Log.e(TAG, "Critical error in getInstance, creating new instance", e);
            try {
                // Any failure above replaces the singleton with a fresh one. All previous state is
                // dropped and the default rule is used again.
                instance = new TimerNavigationManager();
                return instance;
            } catch (Exception ex) {
                Log.e(TAG, "Failed to create new instance", ex);
                throw new RuntimeException("Cannot create TimerNavigationManager instance", ex);
            }
        }
    }
    
    /**
     * 타이머 상태 설정 및 저장 (기본 버전)
     * 
     * @param state 타이머 상태 (TimerState 상수 사용)
     * @param activity 해당 타이머 액티비티명
     */
    public void setTimerState(int state, String activity) {
        // The same as the four-argument form with no intent.
        setTimerState(state, activity, null);
    }
    
    /**
     * 타이머 상태 설정 및 저장 (Intent 포함 버전)
     * 
     * @param state 타이머 상태 (TimerState 상수 사용)
     * @param activity 해당 타이머 액티비티명
     * @param intent 원본 Intent (설정 데이터 포함, null 가능)
     */
    public void setTimerState(int state, String activity, Intent intent) {
        // The mode defaults to the empty string.
        setTimerState(state, activity, intent, "");
    }
    
    /**
     * 타이머 상태 설정 및 저장 (모드 포함 버전)
     * 
     * @param state 타이머 상태 (TimerState 상수 사용)
     * @param activity 해당 타이머 액티비티명
     * @param intent 원본 Intent (설정 데이터 포함, null 가능)
     * @param mode 타이머 모드
     */
    public void setTimerState(int state, String activity, Intent intent, String mode) {
        // Both times default to 0, meaning not set.
        setTimerState(state, activity, intent, mode, 0, 0);
    }
    
    /**
     * 타이머 상태 설정 및 저장 (전체 파라미터 버전)
     * 
     * @param state 타이머 상태 (TimerState 상수 사용)
     * @param activity 해당 타이머 액티비티명
     * @param intent 원본 Intent (설정 데이터 포함, null 가능)
     * @param mode 타이머 모드
     * @param startTime 타이머 시작 시점
     * @param elapsed 경과 시간 (밀리초)
     */
    public void setTimerState(int state, String activity, Intent intent, String mode, long startTime, long elapsed) {
        try {
            // 상태 유효성 검증
            if (!TimerState.isValidState(state)) {
                Log.w(TAG, "Invalid timer state: " + state + " (" + TimerState.getStateDescription(state) + "), ignoring");
                return;
            }
            
            // 액티비티명 정리
            if (activity == null) {
                Log.d(TAG, "Activity name was null, normalized to empty string");
                activity = "";
            } else {
                activity = activity.trim(); // 앞뒤 공백 제거
            }
            
            // 지원되는 액티비티명 확인 (빈 문자열이 아닌 경우만)
            if (!activity.isEmpty() && !ActivityNames.isSupportedTimerActivity(activity)) {
                // An unsupported name is still stored. DefaultNavigationRule will then decline to
                // navigate, because shouldNavigate returns the support check.
                Log.w(TAG, "Unsupported timer activity: " + activity + ", but allowing state update");
            }
            
            // 상태 변경 로그
            String oldStateDesc = TimerState.getStateDescription(this.timerState);
            String newStateDesc = TimerState.getStateDescription(state);
            
            // 상태 업데이트
            this.timerState = state;
            this.activeTimerActivity = activity;
            this.activityIntent = intent;
            // A null mode is stored as an empty string, so getTimerMode never returns null from
            // this path.
            this.timerMode = mode != null ? mode : "";
            // Zero means "not given". The shorter overloads always pass 0 for both times, and the
            // log omits values that are not positive.
            this.timerStartTime = startTime;
            this.timerElapsedTime = elapsed;
            
            // 상세 로그 (안전 처리)
            Log.i(TAG, "Timer state updated: " + oldStateDesc + " -> " + newStateDesc + 
                  ", activity=" + ActivityNames.getDisplayName(activity) +
                  (intent != null ? ", with intent params" : "") +
                  (this.timerMode.isEmpty() ? "" : ", mode=" + this.timerMode) +
                  (startTime > 0 ? ", startTime=" + startTime : "") +
                  (elapsed > 0 ? ", elapsedTime=" + elapsed + "ms" : ""));
            
            // 타이머 중단(0) 시 관련 정보 초기화
            if (state == 0) {
                // A stop through setTimerState clears only the times and the navigation flag. The
                // activity name, intent and mode stored above are kept, unlike clearTimerState.
                // The log line above still shows the start and elapsed values that were passed in.
                isNavigating = false;
                this.timerStartTime = 0;
                this.timerElapsedTime = 0;
                Log.d(TAG, "Timer stopped, navigation flag and time info reset");
            }
            
        } catch (Exception e) {
            Log.e(TAG, "Error setting timer state: state=" + state + ", activity=" + activity, e);
        }
    }
    
    /**
     * 현재 타이머 상태 반환
     * 
     * @return 타이머 상태 (TimerState 상수)
     */
    public int getTimerState() {
        return timerState;
    }
    
    /**
     * 현재 활성 타이머 액티비티 반환
     * 
     * @return 타이머 액티비티명
     */
    public String getActiveTimerActivity() {
        return activeTimerActivity;
    }
    
    /**
     * 현재 타이머 모드 반환
     * 
     * @return 타이머 모드 (없으면 빈 문자열)
     */
    public String getTimerMode() {
        return timerMode;
    }
    
    /**
     * 타이머 시작 시점 반환
     * 
     * @return 타이머 시작 시점 (밀리초)
     */
    public long getTimerStartTime() {
        return timerStartTime;
    }
    
    /**
     * 저장된 타이머 경과 시간 반환
     * 
     * @return 타이머 경과 시간 (밀리초)
     */
    public long getTimerElapsedTime() {
        return timerElapsedTime;
    }
    
    /**
     * 저장된 타이머 Intent 반환
     * 
     * @return 저장된 Intent
     */
    public Intent getSavedIntent() {
        return activityIntent;
    }
    
    /**
     * 지능적 네비게이션 체크 및 실행
     * 
     * @param currentActivity 현재 액티비티
     */
    public void checkAndNavigate(Activity currentActivity) {
        // 1단계: 입력 검증
        if (currentActivity == null) {
            Log.w(TAG, "Current activity is null, cannot navigate");
            return;
        }
        
        try {
            // 2단계: 액티비티 상태 확인
            if (currentActivity.isFinishing()) {
                Log.w(TAG, "Current activity is finishing, cannot navigate");
                return;
            }
            
            if (currentActivity.isDestroyed()) {
                Log.w(TAG, "Current activity is destroyed, cannot navigate");
                return;
            }
            
            // 3단계: 매니저 상태 확인
            if (!isStateValid()) {
                Log.w(TAG, "Manager state is invalid, attempting to reset");
                resetToSafeState();
                return;
            }
            
            // 4단계: 이미 네비게이션 중인지 확인
            if (isNavigating) {
                Log.d(TAG, "Navigation already in progress, skipping. Current state: " + getStateInfo());
                return;
            }
            
            // 5단계: 현재 액티비티 이름 획득
            String currentActivityName;
            try {
                currentActivityName = currentActivity.getClass().getSimpleName();
                Log.d(TAG, "Current activity detected: " + currentActivityName);
            } catch (Exception e) {
                Log.e(TAG, "Error getting current activity name", e);
                return;
            }
            
            // 6단계: 목표 액티비티와 동일한 경우 네비게이션 불필요
            if (activeTimerActivity.equals(currentActivityName)) {
                Log.i(TAG, "Already in target activity: " + ActivityNames.getDisplayName(currentActivityName) + ", skipping navigation");
                return;
            }
            
            Log.i(TAG, "Navigation check started - from: " + ActivityNames.getDisplayName(currentActivityName) + 
                       ", state: " + getStateInfo());
            
            // 7단계: 현재 네비게이션 규칙 적용
            boolean shouldNavigate;
            try {
                // The decision uses only the stored state and stored activity name. The current
                // activity matters only for the equality check above and for building the intent.
                shouldNavigate = currentRule.shouldNavigate(timerState, activeTimerActivity);
            } catch (Exception e) {
                Log.e(TAG, "Error in navigation rule shouldNavigate check", e);
                return;
            }
            
            if (shouldNavigate) {
                // 8단계: 네비게이션 실행
                Intent navigationIntent;
                try {
                    // The saved intent is passed along so its extras can be carried over. It may
                    // be null.
                    navigationIntent = currentRule.createNavigationIntent(currentActivity, 
                                                                        activeTimerActivity, 
                                                                        activityIntent);
                } catch (Exception e) {
                    Log.e(TAG, "Error creating navigation intent", e);
                    return;
                }
                
                if (navigationIntent != null) {
                    // The flag is raised before the launch so that a second call arriving while
                    // the target starts (for example from its own lifecycle callbacks) stops at
                    // step 4. Every branch below that does not launch lowers it again.
                    isNavigating = true;
                    
                    try {
                        // Intent 해석 가능성 확인
                        if (currentActivity.getPackageManager() != null && 
                            navigationIntent.resolveActivity(currentActivity.getPackageManager()) != null) {
                            
                            Log.i(TAG, "Intent resolved successfully, starting activity...");
                            currentActivity.startActivity(navigationIntent);
                            
                            Log.i(TAG, "Auto navigation executed: " + ActivityNames.getDisplayName(currentActivityName) + 
                                       " -> " + ActivityNames.getDisplayName(activeTimerActivity));
                            
                            // 네비게이션 플래그 리셋 (안전한 방법)
                            if (currentActivity.getWindow() != null && 
                                currentActivity.getWindow().getDecorView() != null) {
                                
                                // The flag stays raised for about 1000 ms after startActivity and
                                // is then lowered on this activity's UI thread. Calls made in that
                                // window are skipped, not queued.
                                currentActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNavigating = false;
                                        Log.d(TAG, "Navigation flag reset after delay");
                                    }
                                }, 1000);
                            } else {
                                // 윈도우가 없으면 즉시 리셋
                                isNavigating = false;
                                Log.w(TAG, "Cannot use postDelayed, navigation flag reset immediately");
                            }
                        } else {
                            Log.e(TAG, "Cannot resolve navigation intent for: " + ActivityNames.getDisplayName(activeTimerActivity));
                            Log.e(TAG, "Intent details: " + navigationIntent.toString());
                            if (currentActivity.getPackageManager() == null) {
                                Log.e(TAG, "PackageManager is null");
                            }
                            isNavigating = false;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error during intent resolution or activity start", e);
                        isNavigating = false;
                    }
                } else {
                    // isNavigating was never raised on this path, so nothing needs resetting.
                    Log.w(TAG, "Failed to create navigation intent for: " + ActivityNames.getDisplayName(activeTimerActivity));
                }
            } else {
                Log.i(TAG, "Navigation conditions not met - " + getStateInfo());
            }
        } catch (Exception e) {
            Log.e(TAG, "Critical error during navigation check", e);
            // The flag is lowered on any unexpected failure, so a failed attempt cannot block
            // later navigation. Reset only happens if validation now fails.
            isNavigating = false;
            try {
                if (!isStateValid()) {
                    resetToSafeState();
                }
            } catch (Exception ex) {
                Log.e(TAG, "Error during safe state reset", ex);
            }
        }
    }
    
    /**
     * 네비게이션 규칙 등록/변경 (전략 패턴 적용)
     * 
     * @param rule 새로운 네비게이션 규칙
     */
    public void registerNavigationRule(NavigationRule rule) {
        try {
            // Null is rejected, so currentRule can only become null by other means. isStateValid
            // treats a null rule as invalid.
            if (rule == null) {
                Log.w(TAG, "Attempted to register null navigation rule, ignoring");
                return;
            }
            
            NavigationRule oldRule = currentRule;
            currentRule = rule;
            
            String oldRuleName = oldRule != null ? oldRule.getClass().getSimpleName() : "null";
            String newRuleName = rule.getClass().getSimpleName();
            
            Log.i(TAG, "Navigation rule registered: " + oldRuleName + " -> " + newRuleName);
            
        } catch (Exception e) {
            Log.e(TAG, "Error registering navigation rule", e);
        }
    }
    
    /**
     * 타이머 상태 완전 초기화
     */
    public void clearTimerState() {
        try {
            String oldStateDesc = TimerState.getStateDescription(timerState);
            String oldActivityDesc = ActivityNames.getDisplayName(activeTimerActivity);
            
            // 모든 상태 초기화
            timerState = 0;
            activeTimerActivity = "";
            activityIntent = null;
            timerMode = "";
            timerStartTime = 0;
            timerElapsedTime = 0;
            isNavigating = false;
            
            Log.i(TAG, "Timer state cleared: " + oldStateDesc + " (" + oldActivityDesc + ") -> STOPPED");
            
        } catch (Exception e) {
            // 안전 초기화 (예외 발생 시)
            timerState = 0;
            // This fallback clears only the state, activity and flag. The intent, mode and times
            // may keep their old values.
            activeTimerActivity = "";
            isNavigating = false;
            Log.e(TAG, "Error clearing timer state, forced reset applied", e);
        }
    }
    
    /**
     * 디버깅용 상태 정보 반환
     * 
     * @return 현재 상태 정보 문자열
     */
    public String getStateInfo() {
        try {
            return String.format("TimerState{state=%s(%d), activity=%s, navigating=%s}", 
                               TimerState.getStateDescription(timerState), 
                               timerState, 
                               ActivityNames.getDisplayName(activeTimerActivity), 
                               isNavigating);
        } catch (Exception e) {
            Log.e(TAG, "Error getting state info", e);
            return "TimerState{error}";
        }
    }
    
    /**
     * 상태 유효성 검증 (방어적 프로그래밍)
     * 
     * @return true if state is valid, false otherwise
     */
    public boolean isStateValid() {
        // Only the state code, the activity name's non-nullness and the rule are checked. The
        // intent, mode and times are not validated.
        try {
            // 타이머 상태 검증
            if (!TimerState.isValidState(timerState)) {
                Log.w(TAG, "Invalid timer state detected: " + timerState);
                return false;
            }
            
            // 액티비티명 검증
            if (activeTimerActivity == null) {
                Log.w(TAG, "Active timer activity is null");
                return false;
            }
            
            // 네비게이션 규칙 검증
            if (currentRule == null) {
                Log.w(TAG, "Navigation rule is null");
                return false;
            }
            
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error checking state validity", e);
            return false;
        }
    }
    
    /**
     * 안전한 초기 상태로 복원
     */
    public void resetToSafeState() {
        try {
            Log.w(TAG, "Resetting to safe state from: " + getStateInfo());
            
            timerState = 0;
            activeTimerActivity = "";
            activityIntent = null;
            timerMode = "";
            timerStartTime = 0;
            timerElapsedTime = 0;
            isNavigating = false;
            
            // A rule registered through registerNavigationRule survives a reset. The default is
            // installed only when no rule is set.
            if (currentRule == null) {
                currentRule = new DefaultNavigationRule();
                Log.i(TAG, "Default navigation rule restored");
            }
            
            Log.i(TAG, "Manager reset to safe state: " + getStateInfo());
            
        } catch (Exception e) {
            Log.e(TAG, "Critical error during safe state reset", e);
            // 최후의 수단 - 기본값으로 강제 설정
            timerState = 0;
            activeTimerActivity = "";
            isNavigating = false;
            currentRule = new DefaultNavigationRule();
        }
    }
    
    /**
     * 네비게이션 규칙 인터페이스 (전략 패턴)
     */
    public interface NavigationRule {
        /**
         * 네비게이션이 필요한지 판단
         * 
         * @param state 현재 타이머 상태
         * @param activity 현재 활성 액티비티
         * @return true if navigation is needed
         */
        boolean shouldNavigate(int state, String activity);
        
        /**
         * 네비게이션 Intent 생성
         * 
         * @param fromActivity 출발 액티비티
         * @param toActivity 목적지 액티비티
         * @param originalIntent 원본 Intent (설정 데이터 포함)
         * @return 생성된 Intent
         */
        Intent createNavigationIntent(Activity fromActivity, String toActivity, Intent originalIntent);
        
        /**
         * 권장 Intent 플래그 반환 (기본 구현 제공)
         * 
         * @param targetActivity 목적지 액티비티명
         * @return 권장 Intent 플래그들
         */
        default int getRecommendedIntentFlags(String targetActivity) {
            // 타이머 액티비티는 같은 인스턴스 유지
            return Intent.FLAG_ACTIVITY_CLEAR_TOP | 
                   Intent.FLAG_ACTIVITY_SINGLE_TOP | 
                   Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        }
    }
    
    /**
     * 기본 네비게이션 규칙 구현
     */
    private static class DefaultNavigationRule implements NavigationRule {
        private static final String RULE_TAG = "DefaultNavigationRule";
        
        @Override
        public boolean shouldNavigate(int state, String activity) {
            try {
                // 타이머가 실행 중(2)이고 유효한 타이머 액티비티인 경우에만 네비게이션
                if (!TimerState.isValidState(state)) {
                    Log.w(RULE_TAG, "Invalid timer state for navigation check: " + state);
                    return false;
                }
                
                // Only state 2 (running) navigates. Stopped or any other valid state returns
                // false.
                if (state != 2) {
                    Log.d(RULE_TAG, "Timer not running (" + TimerState.getStateDescription(state) + "), navigation not needed");
                    return false;
                }
                
                if (activity == null || activity.isEmpty()) {
                    Log.w(RULE_TAG, "No active activity specified, cannot navigate");
                    return false;
                }
                
                boolean isSupported = ActivityNames.isSupportedTimerActivity(activity);
                if (!isSupported) {
                    Log.w(RULE_TAG, "Unsupported timer activity: " + activity);
                }
                
                Log.i(RULE_TAG, "Navigation decision: " + isSupported + 
                      " (state=" + TimerState.getStateDescription(state) + 
                      ", activity=" + ActivityNames.getDisplayName(activity) + ")");
                
                // The result equals the support check, so an unsupported name is logged and
                // declines navigation.
                return isSupported;
            } catch (Exception e) {
                Log.e(RULE_TAG, "Error in shouldNavigate check", e);
                return false;
            }
        }
        
        @Override
        public Intent createNavigationIntent(Activity fromActivity, String toActivity, Intent originalIntent) {
            // 입력 검증
            if (fromActivity == null) {
                Log.w(RULE_TAG, "From activity is null, cannot create intent");
                return null;
            }
            
            if (toActivity == null || toActivity.isEmpty()) {
                Log.w(RULE_TAG, "Target activity is null or empty, cannot create intent");
                return null;
            }
            
            try {
                // 패키지명 안전하게 획득
                String packageName;
                try {
                    packageName = fromActivity.getPackageName();
                    if (packageName == null || packageName.isEmpty()) {
                        Log.e(RULE_TAG, "Package name is null or empty");
                        return null;
                    }
                } catch (Exception e) {
                    Log.e(RULE_TAG, "Error getting package name", e);
                    return null;
                }
                
                // 액티비티 클래스명 해석
                String activityClassName = getActivityClassName(packageName, toActivity);
                // A name without a mapping makes the intent null, so checkAndNavigate logs the
                // failure and does not launch.
                if (activityClassName == null) {
                    Log.w(RULE_TAG, "Unsupported target activity: " + toActivity);
                    return null;
                }
                
                // Intent 생성
                Intent intent = new Intent();
                // The class is built from this app's package name. For example, package
                // "com.example.app" and "TimeActivity" give
                // "com.example.app.activity.TimeActivity". The activities must therefore live in
                // an "activity" sub-package under the package name.
                intent.setClassName(packageName, activityClassName);
                
                Log.i(RULE_TAG, "Intent created with package: " + packageName + ", class: " + activityClassName);
                
                // 원본 Intent 데이터 안전하게 복사
                if (originalIntent != null) {
                    try {
                        if (originalIntent.getExtras() != null) {
                            // The extras of the intent saved in setTimerState are copied so the
                            // target receives the same settings it was first started with. If
                            // copying fails, the intent is still returned without them.
                            intent.putExtras(originalIntent.getExtras());
                            Log.i(RULE_TAG, "Copied extras from original intent");
                        }
                    } catch (Exception e) {
                        Log.w(RULE_TAG, "Error copying intent extras", e);
                    }
                }
                
                // 플래그 설정
                int flags = getRecommendedIntentFlags(toActivity);
                // setFlags replaces any flags on the intent rather than adding to them.
                intent.setFlags(flags);
                Log.i(RULE_TAG, "Intent flags set: " + getFlagsDescription(flags));
                
                // Intent 유효성 최종 검증
                if (intent.getComponent() == null) {
                    Log.e(RULE_TAG, "Failed to set component for intent");
                    return null;
                }
                
                Log.i(RULE_TAG, "Navigation intent created: " + ActivityNames.getDisplayName(toActivity) + 
                      " (flags: " + getFlagsDescription(flags) + ")");
                
                return intent;
            } catch (Exception e) {
                Log.e(RULE_TAG, "Error creating navigation intent for " + ActivityNames.getDisplayName(toActivity), e);
                return null;
            }
        }
        
        @Override
        public int getRecommendedIntentFlags(String targetActivity) {
            // StudyCountDownActivity는 REORDER_TO_FRONT 없이 CLEAR_TOP | SINGLE_TOP 사용
            if ("StudyCountDownActivity".equals(targetActivity)) {
                return Intent.FLAG_ACTIVITY_CLEAR_TOP | 
                       Intent.FLAG_ACTIVITY_SINGLE_TOP;
            }
            
            // 다른 타이머 액티비티는 같은 인스턴스 유지 (권장 플래그)
            return Intent.FLAG_ACTIVITY_CLEAR_TOP | 
                   Intent.FLAG_ACTIVITY_SINGLE_TOP | 
                   Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        }
        
        /**
         * 액티비티 이름을 클래스명으로 변환
         * 
         * @param packageName 패키지명
         * @param activityName 액티비티명
         * @return 전체 클래스명 또는 null (지원되지 않는 경우)
         */
        private String getActivityClassName(String packageName, String activityName) {
            try {
                // 기본 검증
                if (packageName == null || packageName.isEmpty()) {
                    Log.w(RULE_TAG, "Package name is null or empty");
                    return null;
                }
                
                if (activityName == null || activityName.isEmpty()) {
                    Log.w(RULE_TAG, "Activity name is null or empty");
                    return null;
                }
                
                String className;
                // Only these four names map to a class. Any other name returns null, which makes
                // createNavigationIntent return null and leaves the flag unraised.
                switch (activityName) {
                    case "TimeActivity":
                        className = packageName + ".activity.TimeActivity";
                        break;
                    case "CountDownActivity":
                        className = packageName + ".activity.CountDownActivity";
                        break;
                    case "StudyCountDownActivity":
                        className = packageName + ".activity.StudyCountDownActivity";
                        break;
                    case "TomatoActivity":
                        className = packageName + ".activity.TomatoActivity";
                        break;
                    default:
                        Log.w(RULE_TAG, "Unsupported activity name: " + activityName);
                        return null;
                }
                
                Log.i(RULE_TAG, "Activity class name resolved: " + activityName + " -> " + className);
                return className;
            } catch (Exception e) {
                Log.e(RULE_TAG, "Error resolving activity class name for: " + activityName, e);
                return null;
            }
        }
        
        /**
         * Intent 플래그들을 문자열로 설명
         * 
         * @param flags Intent 플래그들
         * @return 플래그 설명 문자열
         */
        private String getFlagsDescription(int flags) {
            try {
                StringBuilder desc = new StringBuilder();
                
                if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    desc.append("CLEAR_TOP|");
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    desc.append("SINGLE_TOP|");
                }
                if ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                    desc.append("REORDER_TO_FRONT|");
                }
                if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                    desc.append("NEW_TASK|");
                }
                if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    desc.append("CLEAR_TASK|");
                }
                
                if (desc.length() > 0) {
                    // The trailing separator is dropped, so CLEAR_TOP with SINGLE_TOP gives
                    // "CLEAR_TOP|SINGLE_TOP". Flags outside the five checked are not listed, and
                    // zero gives "NONE".
                    desc.setLength(desc.length() - 1); // 마지막 | 제거
                    return desc.toString();
                }
                
                return "NONE";
            } catch (Exception e) {
                Log.e(RULE_TAG, "Error describing intent flags", e);
                return "ERROR";
            }
        }
    }
}

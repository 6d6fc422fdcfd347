package app.reflect;

/** What MobileKeysImpl makes and hands out by getOperationGuard (written from it; nothing calls a member of it). */
public class OperationGuard {
}

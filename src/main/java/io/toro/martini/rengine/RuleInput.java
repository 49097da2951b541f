package io.toro.martini.rengine;

/**
 * An input that the rule engine evaluates a value against.
 */
public interface RuleInput<T> {

    boolean evaluate(T value);
}

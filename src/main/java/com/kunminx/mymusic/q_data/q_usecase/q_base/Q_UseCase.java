/*
 * An abstract, empty generic base for use cases, with two unconstrained type parameters.
 */
package com.kunminx.mymusic.q_data.q_usecase.q_base;

public abstract class Q_UseCase<Q, P> {

}

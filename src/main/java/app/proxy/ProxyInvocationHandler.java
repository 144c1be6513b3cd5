/*
 * Java dynamic-proxy handler that stores an interface type, a cache map, two m_2 values and an
 * interceptor list. It forwards each invoked method, its arguments and the proxy itself to
 * ProxyDispatcher.dispatch. The dispatcher's result is returned unchanged.
 */
package app.proxy;

import go.m_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

class ProxyInvocationHandler implements InvocationHandler {
    private final Class interfaceType;
    private final Map cache;
    private final m_2 onCall;
    private final m_2 onError;
    private final List interceptors;

    public ProxyInvocationHandler(Class interfaceType, Map cache, m_2 onCall, m_2 onError, List interceptors) {

        this.interfaceType = interfaceType;
        this.cache = cache;
        this.onCall = onCall;
        this.onError = onError;
        this.interceptors = interceptors;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return ProxyDispatcher.dispatch(interfaceType, cache, onCall, onError, interceptors, proxy, method, args);
    }
}

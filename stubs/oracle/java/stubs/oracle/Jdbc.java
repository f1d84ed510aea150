// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Set;

/**
 * Builds the stand-in's JDBC objects as java.lang.reflect.Proxy instances, with only the methods
 * that NetDB_Connection calls: a Hook answers some, a few more go as they are to a wrapped H2
 * object, and every other method throws SQLFeatureNotSupportedException.
 */
final class Jdbc {

	/** What a Hook returns for a method it leaves to the wrapped object. */
	static final Object PASS = new Object();

	interface Hook {
		Object answer(String method, Object[] args) throws Exception;
	}

	private Jdbc() { }

	/** An object of the given interface with the methods the hook answers. */
	static <T> T proxy(Class<T> type, Hook hook) {
		return wrap(type, null, Set.of(), hook);
	}

	/** An object of the given interface: the hook first, then the passed methods of the target. */
	static <T> T wrap(Class<T> type, Object target, Set<String> passed, Hook hook) {
		Object proxy = Proxy.newProxyInstance(Jdbc.class.getClassLoader(), new Class<?>[] { type },
			(self, method, args) -> {
				String name = method.getName();
				Object[] a = (args == null) ? new Object[0] : args;
				switch (name) {
					case "toString": return "stand-in " + type.getSimpleName();
					case "hashCode": return System.identityHashCode(self);
					case "equals": return self == a[0];
					default: break;
				}
				Object answer = hook.answer(name, a);
				if (answer != PASS)
					return answer;
				if (target == null || !passed.contains(name))
					throw new SQLFeatureNotSupportedException(type.getSimpleName() + "." + name +
						" is not supported by the stand-in database");
				try {
					return method.invoke(target, a);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			});
		return type.cast(proxy);
	}
}

/*
 * Java class whose main, clone, hashCode, toString and equals forward to functions in a Clojure
 * namespace that is loaded when the class initializes. Each method reads its private var, calls
 * the bound function with this, and falls back to Object's behaviour when the var is unbound; main
 * throws instead.
 */
package com.evrolix.clojure.ampache;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class top100 {
private static final Var mainVar = Var.internPrivate("com.evrolix.clojure.ampache.top100", "-main");
private static final Var equalsVar = Var.internPrivate("com.evrolix.clojure.ampache.top100", "-equals");
private static final Var toStringVar = Var.internPrivate("com.evrolix.clojure.ampache.top100", "-toString");
private static final Var hashCodeVar = Var.internPrivate("com.evrolix.clojure.ampache.top100", "-hashCode");
private static final Var cloneVar = Var.internPrivate("com.evrolix.clojure.ampache.top100", "-clone");

static {
	// Loading the namespace runs its definitions, so the vars above can be bound before any method
	// reads them.
	RT.var("clojure.core", "load").invoke("/com/evrolix/clojure/ampache/top100");
}

   public Object clone(){
		try{
		Var v = cloneVar;
		// An unbound var gives null here, which selects the inherited implementation.
		IFn f = (v.isBound())?(IFn)v.get():null;
		if(f != null)
		  return f.invoke(this);
		return super.clone();
		}
		catch(Throwable t){
		// Checked exceptions from the function or super.clone escape unwrapped, though clone
		// declares none.
		throw sneakyThrow(t);
		}
	}

	public int hashCode(){
		Var v = hashCodeVar;
		IFn f = (v.isBound())?(IFn)v.get():null;
		if(f != null)
		  return ((Number)f.invoke(this)).intValue();
		return super.hashCode();
	}

	public String toString(){
		Var v = toStringVar;
		IFn f = (v.isBound())?(IFn)v.get():null;
		if(f != null)
		  return (String)f.invoke(this);
		return super.toString();
	}

	public boolean equals(Object o){
		Var v = equalsVar;
		IFn f = (v.isBound())?(IFn)v.get():null;
		if(f != null)
		  return ((Boolean)f.invoke(this, o)).booleanValue();
		return super.equals(o);
	}

public static void main(String[] args){
  Var v = mainVar;
  IFn f = (v.isBound())?(IFn)v.get():null;
 if(f != null)
	 f.applyTo(RT.seq(args));
 else
	  throw new UnsupportedOperationException("com.evrolix.clojure.ampache.top100/-main not defined");
}

// Rethrows any throwable unchecked, without wrapping it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
	// The cast is erased, so the original throwable propagates unchanged; the return type only
	// lets callers write throw.
	throw (T) t;
}
}

// Stand-in for Play services' API/scope token that a client builder is given (games.b_2.f and games.b_2.d).
package com.google.android.gms.common.api;

public final class Api {
}

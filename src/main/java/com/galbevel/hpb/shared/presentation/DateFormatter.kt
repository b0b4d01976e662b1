package com.galbevel.hpb.shared.presentation

import b0.f.a.b.a

interface DateFormatter {
    val formatter: a
}

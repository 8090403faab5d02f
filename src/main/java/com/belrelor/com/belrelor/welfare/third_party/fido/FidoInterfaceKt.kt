package com.belrelor.com.belrelor.welfare.third_party.fido

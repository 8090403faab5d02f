/*
 * Supplies the neighbour function for kotlin-reflect's internal DFS walker, so a traversal over
 * KTypes reaches each type's direct supertypes. The file-level suppression allows use of the
 * library's internal classes. A type without arguments returns its class's supertypes as declared;
 * a type with arguments has them substituted into each supertype, e.g. List<String> yields
 * Collection<String>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package reflect

import kotlin.reflect.jvm.internal.impl.utils.DFS

import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError as ReflectionError

import kotlin.reflect.KClass as ReflectClass
import kotlin.reflect.KType as ReflectType

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance

public object SupertypeProvider : DFS.Neighbors<ReflectType> {
    override fun getNeighbors(node: ReflectType): Iterable<ReflectType> {
        // A classifier that is not a class, such as a type parameter, throws.
        val type = node.classifier as? ReflectClass<*> ?: throw ReflectionError("Supertype not a class: $node")
        val supertypes: Iterable<*> = type.supertypes
        if (node.arguments.isEmpty()) return supertypes as Iterable<ReflectType>

        // 타입 인자가 있으면 상위 타입마다 치환을 적용한다
        val substitutor = TypeSubstitutor.create((node as KTypeImpl).type)
        return supertypes.map { KTypeImpl(substitutor.substitute((it as KTypeImpl).type, Variance.INVARIANT) ?: throw ReflectionError("Type substitution failed: $it ($node)"), null) }
    }
}

/*
 * JPA entity for a current account, stored under discriminator COMPTECOURANT; the Double
 * constructor also sets its type to "Courant".
 */
package BankModel;

import java.io.Serializable;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value="COMPTECOURANT")
public class CompteCourant extends CompteBancaire implements Serializable {
    
    public CompteCourant(){
    }
    
    public CompteCourant(Double solde){
        super(solde);
        this.type = "Courant";
    }
    
    

}
